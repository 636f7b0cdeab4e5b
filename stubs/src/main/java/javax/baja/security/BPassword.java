// Stand-in for the Niagara framework: a password value, which Workbench shows masked.
package javax.baja.security;

import javax.baja.sys.BObject;

public final class BPassword extends BObject {

  public static final BPassword DEFAULT = new BPassword("");

  public static BPassword make(String value) { return new BPassword(value); }

  private BPassword(String value) { this.value = value; }

  public String getValue() { return value; }

  private final String value;
}
