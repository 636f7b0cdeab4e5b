/*
 * Unit tests for BOssTeltonikaAlarmRecipient that run on the framework stubs, whose licence
 * manager refuses every feature. They check four things: an unlicensed recipient faults and then
 * ignores alarms and sends, reset restores the alarm slots, simplifySource trims ords, and
 * BRecipientType resolves by ordinal and by tag.
 */
package solutions.onesight.ossTeltonikaSms.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BSourceState;
import javax.baja.naming.BOrd;
import javax.baja.security.BPassword;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;

import org.junit.Test;

public class BOssTeltonikaAlarmRecipientTest {

  @Test
  public void startedRecipientStaysBehindTheLicence() throws Exception {
    BOssTeltonikaAlarmRecipient recipient = new BOssTeltonikaAlarmRecipient();
    recipient.setTeltonikaSmsUrl("http://127.0.0.1:1");
    recipient.setTeltonikaUser("admin");
    recipient.setTeltonikaPassword(BPassword.make("secret"));
    recipient.setTelephoneNumber("+10000000001");
    // start names the component and calls started(), and the refusing licence manager must leave
    // it in fault with this cause.
    recipient.start("sms");
    assertEquals(BStatus.fault, recipient.getStatus());
    assertEquals("ossTeltonikaSms is not licensed", recipient.getFaultCause());

    BFacets alarmData = BFacets.make(BFacets.make("sourceName", BString.make("Boiler")), BFacets.make("msgText", BString.make("Hot")));
    recipient.handleAlarm(new BAlarmRecord(BOrd.make("station:|slot:/Boiler"), BSourceState.offnormal, 10, "Critical", BAbsTime.now(), alarmData));
    recipient.sendRequest(BString.make("text"));
    recipient.setEnabled(false);

    // None of the calls above may change state: no alarm is counted, no source name is taken, no
    // alarm or login time is stamped, and the licence fault stays.
    assertEquals(0, recipient.getAlarmRecordCount());
    assertEquals("", recipient.getAlarmSourceName());
    assertSame(BAbsTime.NULL, recipient.getLastAlarmTime());
    assertSame(BAbsTime.NULL, recipient.getLastTeltonikaAuthTime());
    assertEquals(BStatus.fault, recipient.getStatus());
    assertEquals("ossTeltonikaSms is not licensed", recipient.getFaultCause());
  }

  @Test
  public void resetClearsTheAlarmSlots() throws Exception {
    BOssTeltonikaAlarmRecipient recipient = new BOssTeltonikaAlarmRecipient();
    recipient.start("sms");
    recipient.setAlarmSource("Boiler");
    recipient.setAlarmOrd(BOrd.make("station:|slot:/Boiler"));
    recipient.setAlarmState(BSourceState.offnormal);
    recipient.setAlarmPriority(10);
    recipient.setAlarmRecordCount(3);
    recipient.setLastAlarmTime(BAbsTime.now());
    recipient.setTeltonikaApiError("error");

    // Every slot set above returns to its default: count 3 becomes 0, offnormal becomes normal,
    // and the ord and time become the NULL constants, which assertSame checks by identity.
    recipient.reset();

    assertEquals("", recipient.getAlarmSource());
    assertSame(BOrd.NULL, recipient.getAlarmOrd());
    assertSame(BSourceState.normal, recipient.getAlarmState());
    assertEquals(0, recipient.getAlarmPriority());
    assertEquals(0, recipient.getAlarmRecordCount());
    assertSame(BAbsTime.NULL, recipient.getLastAlarmTime());
    assertEquals("", recipient.getTeltonikaApiError());
  }

  @Test
  public void simplifySourceKeepsThePathAfterSlot() {
    BOssTeltonikaAlarmRecipient recipient = new BOssTeltonikaAlarmRecipient();
    // Only the part after slot:/ is kept, so this ord gives Drivers/Boiler, and an ord with no
    // slot part comes back whole.
    assertEquals("Drivers/Boiler", recipient.simplifySource(BOrd.make("local:|station:|slot:/Drivers/Boiler")));
    assertEquals("local:|h:1a2b", recipient.simplifySource(BOrd.make("local:|h:1a2b")));
  }

  @Test
  public void recipientTypeByOrdinalAndByTag() {
    // Lookup by ordinal and by tag must give the shared constants, which is why assertSame is
    // used.
    assertSame(BRecipientType.Single, BRecipientType.make(0));
    assertSame(BRecipientType.Group, BRecipientType.make(1));
    assertSame(BRecipientType.Group, BRecipientType.make("Group"));
  }
}
