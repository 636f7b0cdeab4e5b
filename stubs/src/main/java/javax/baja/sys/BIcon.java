// Stand-in for the Niagara framework: an icon by its ord.
package javax.baja.sys;

public final class BIcon extends BObject {

  public static BIcon make(String ord) { return new BIcon(ord); }

  private BIcon(String ord) { this.ord = ord; }

  private final String ord;
}
