// Stand-in for the Niagara framework: a slot of a type; Sys.loadType gives it its field's name.
package javax.baja.sys;

public abstract class Slot {
  String name;
}
