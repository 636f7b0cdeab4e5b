// Stand-in for the Niagara framework: a boolean value.
package javax.baja.sys;

public final class BBoolean extends BObject {

  public static BBoolean make(boolean value) { return value ? TRUE : FALSE; }

  private BBoolean(boolean value) { this.value = value; }

  public boolean getBoolean() { return value; }

  /**
   * These are private here, unlike Niagara, where TRUE and FALSE are public constants.
   */
  private static final BBoolean TRUE = new BBoolean(true);
  private static final BBoolean FALSE = new BBoolean(false);
  private final boolean value;
}
