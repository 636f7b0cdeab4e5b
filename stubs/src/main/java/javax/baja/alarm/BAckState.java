// Stand-in for the Niagara framework: the acknowledgement state of an alarm.
package javax.baja.alarm;

import javax.baja.sys.BObject;

public final class BAckState extends BObject {

  public static final BAckState DEFAULT = new BAckState();
}
