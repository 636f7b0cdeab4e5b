// Stand-in for the Niagara framework: the unit database; a unit stands here as its name.
package javax.baja.units;

import javax.baja.sys.BObject;
import javax.baja.sys.BString;

public final class UnitDatabase {

  public static BObject getUnit(String name) { return BString.make(name); }
}
