// Stand-in for the Niagara framework: a property slot and its default value.
package javax.baja.sys;

public final class Property extends Slot {
  Property(BObject defaultValue) { this.defaultValue = defaultValue; }

  final BObject defaultValue;
}
