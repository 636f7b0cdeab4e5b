// Stand-in for the Niagara framework: a duration in milliseconds.
package javax.baja.sys;

public final class BRelTime extends BObject {

  public static BRelTime make(long millis) { return new BRelTime(millis); }

  private BRelTime(long millis) { this.millis = millis; }

  final long millis;
}
