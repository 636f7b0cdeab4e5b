// Stand-in for the Niagara framework: an int value.
package javax.baja.sys;

public final class BInteger extends BObject {

  public static BInteger make(int value) { return new BInteger(value); }

  private BInteger(int value) { this.value = value; }

  public int getInt() { return value; }

  private final int value;
}
