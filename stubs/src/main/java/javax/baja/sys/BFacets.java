// Stand-in for the Niagara framework: named values that describe a slot or an alarm.
package javax.baja.sys;

import java.util.HashMap;
import java.util.Map;

public final class BFacets extends BObject {

  public static BFacets make(String name, BObject value) {
    BFacets facets = new BFacets();
    facets.values.put(name, value);
    return facets;
  }

  public static BFacets make(BFacets first, BFacets second) {
    BFacets facets = new BFacets();
    facets.values.putAll(first.values);
    facets.values.putAll(second.values);
    return facets;
  }

  public BObject get(String name) { return values.get(name); }

  private final Map<String, BObject> values = new HashMap<>();
}
