// Stand-in for the Niagara framework: a String value.
package javax.baja.sys;

public final class BString extends BObject {

  public static final BString DEFAULT = new BString("");

  public static BString make(String value) { return new BString(value); }

  private BString(String value) { this.value = value; }

  public String getString() { return value; }

  @Override public String toString() { return value; }

  private final String value;
}
