// Stand-in for the Niagara framework: an object resolution descriptor, kept as its text.
package javax.baja.naming;

import javax.baja.sys.BObject;

public final class BOrd extends BObject {

  public static final BOrd NULL = new BOrd("null");

  public static BOrd make(String ord) { return new BOrd(ord); }

  private BOrd(String ord) { this.ord = ord; }

  public String encodeToString() { return ord; }

  private final String ord;
}
