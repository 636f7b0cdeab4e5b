// Does the station's part for BOssTeltonikaAlarmRecipient, as a Niagara station would: creates, sets up,
// names and starts it, routes two alarms to it and invokes its actions, printing its state after each step.
package station;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BSourceState;
import javax.baja.naming.BOrd;
import javax.baja.security.BPassword;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;

import solutions.onesight.ossTeltonikaSms.alarm.BOssTeltonikaAlarmRecipient;

public final class ExampleStation {

  // args[0]: the port of the Teltonika router on this machine
  public static void main(String[] args) throws Exception {
    String port = args.length > 0 ? args[0] : "8080";
    BOssTeltonikaAlarmRecipient recipient = new BOssTeltonikaAlarmRecipient();
    recipient.setTeltonikaSmsUrl("http://127.0.0.1:" + port);
    recipient.setTeltonikaUser("admin");
    recipient.setTeltonikaPassword(BPassword.make("admin01"));
    recipient.setTeltonikaModem("1-1");
    recipient.setTelephoneNumber("+10000000001, +10000000002");
    // This licence manager refuses, so start leaves the recipient in fault, and the printed counts
    // and times stay at their defaults.
    recipient.start("TeltonikaSms");
    print("started", recipient);

    recipient.handleAlarm(alarm(BSourceState.offnormal, "High temperature"));
    print("offnormal alarm", recipient);
    recipient.handleAlarm(alarm(BSourceState.normal, "Temperature back to normal"));
    print("normal alarm", recipient);

    recipient.sendRequest(BString.make("Test message from the station"));
    print("sendRequest", recipient);
    recipient.reset();
    print("reset", recipient);
  }

  private static BAlarmRecord alarm(BSourceState state, String messageText) {
    BFacets alarmData = BFacets.make(BFacets.make("sourceName", BString.make("Boiler Temperature")),
                                     BFacets.make("msgText", BString.make(messageText)));
    return new BAlarmRecord(BOrd.make("station:|slot:/Drivers/Boiler/Temperature"), state, 50, "Critical", BAbsTime.now(), alarmData);
  }

  private static void print(String step, BOssTeltonikaAlarmRecipient recipient) {
    System.out.println(step + ": status=" + recipient.getStatus() + " faultCause=" + recipient.getFaultCause()
        + " alarmRecordCount=" + recipient.getAlarmRecordCount() + " alarmSourceName=" + recipient.getAlarmSourceName()
        + " lastAlarmTime=" + recipient.getLastAlarmTime());
  }
}
