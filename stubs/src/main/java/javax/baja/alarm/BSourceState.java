// Stand-in for the Niagara framework: the state of an alarm's source.
package javax.baja.alarm;

import javax.baja.sys.BFrozenEnum;

public final class BSourceState extends BFrozenEnum {

  /**
   * Only normal and offnormal exist here. Niagara's BSourceState also has fault and alert.
   */
  public static final BSourceState normal = new BSourceState(0);
  public static final BSourceState offnormal = new BSourceState(1);

  private BSourceState(int ordinal) { super(ordinal); }
}
