// Stand-in for the Niagara framework: a type and its slots by name.
package javax.baja.sys;

import java.util.HashMap;
import java.util.Map;

public final class Type {
  final Map<String, Slot> slots = new HashMap<>();
}
