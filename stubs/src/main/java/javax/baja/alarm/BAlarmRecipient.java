// Stand-in for the Niagara framework: a component that the alarm service routes alarms to.
package javax.baja.alarm;

import javax.baja.sys.BComponent;

public abstract class BAlarmRecipient extends BComponent {

  public abstract void handleAlarm(BAlarmRecord alarmRecord);
}
