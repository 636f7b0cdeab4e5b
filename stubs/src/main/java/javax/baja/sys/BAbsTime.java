// Stand-in for the Niagara framework: a point in time.
package javax.baja.sys;

import java.util.Date;

public final class BAbsTime extends BObject {

  public static final BAbsTime NULL = new BAbsTime(0);

  public static BAbsTime now() { return new BAbsTime(System.currentTimeMillis()); }

  private BAbsTime(long millis) { this.millis = millis; }

  @Override public String toString() { return this == NULL ? "null" : new Date(millis).toString(); }

  private final long millis;
}
