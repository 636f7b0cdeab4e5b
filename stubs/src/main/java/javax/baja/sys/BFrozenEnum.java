// Stand-in for the Niagara framework: an enum whose range is the class's own constants.
package javax.baja.sys;

public abstract class BFrozenEnum extends BObject {

  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }

  public BEnumRange getRange() { return new BEnumRange(getClass()); }

  private final int ordinal;
}
