// Stand-in for the Niagara framework: the status bits of a component.
package javax.baja.status;

import javax.baja.sys.BObject;

public final class BStatus extends BObject {

  /**
   * Only the disabled and fault bits exist in this stub, unlike Niagara's BStatus, which also
   * carries bits such as down, alarm, stale and overridden.
   */
  public static final BStatus ok = new BStatus(0);
  public static final BStatus disabled = new BStatus(1);
  public static final BStatus fault = new BStatus(2);

  public static BStatus makeDisabled(BStatus status, boolean on) { return status.with(1, on); }
  public static BStatus makeFault(BStatus status, boolean on) { return status.with(2, on); }

  private BStatus(int bits) { this.bits = bits; }

  private BStatus with(int bit, boolean on) { return new BStatus(on ? bits | bit : bits & ~bit); }

  public boolean isOk() { return bits == 0; }

  @Override public boolean equals(Object other) { return other instanceof BStatus && ((BStatus) other).bits == bits; }
  @Override public int hashCode() { return bits; }

  @Override public String toString() {
    return bits == 0 ? "{ok}" : bits == 1 ? "{disabled}" : bits == 2 ? "{fault}" : "{disabled,fault}";
  }

  private final int bits;
}
