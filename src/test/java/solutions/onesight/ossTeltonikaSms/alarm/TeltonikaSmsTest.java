/*
 * Integration tests that drive BOssTeltonikaAlarmRecipient against a local TeltonikaRouter, which
 * records each accepted SMS as a map of its fields. @Before gives each test a new router and
 * @After stops it. The tests cover login, the newer API that needs a prior login, and the
 * deprecated API that takes pre-encoded text and a number or a group.
 */
package solutions.onesight.ossTeltonikaSms.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.Map;
import javax.baja.security.BPassword;
import javax.baja.status.BStatus;
import javax.baja.sys.BString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import teltonika.TeltonikaRouter;

public class TeltonikaSmsTest {

  @Before
  public void startRouter() throws Exception {
    // The URL uses getPort rather than the 0 given here, and the '&' and '+' in the password must
    // survive request encoding for login to pass.
    router = new TeltonikaRouter(0, "admin", "se&cret+1");
    recipient.setTeltonikaSmsUrl("http://127.0.0.1:" + router.getPort());
    recipient.setTeltonikaUser("admin");
    recipient.setTeltonikaPassword(BPassword.make("se&cret+1"));
    recipient.setTeltonikaModem("1-1");
  }

  @After
  public void stopRouter() {
    router.stop();
  }

  @Test
  public void loginAnswersTrueOnlyForTheRightPair() {
    assertTrue(recipient.makeApiAuthRequest());
    assertEquals(BStatus.ok, recipient.getStatus());
    assertEquals(200, recipient.getTeltonikaAuthResponse());

    recipient.setTeltonikaPassword(BPassword.make("wrong"));
    assertFalse(recipient.makeApiAuthRequest());
    assertEquals("Unable to Authenticate", recipient.getFaultCause());
  }

  @Test
  public void newApiSendsEachNumberItsSms() {
    String text = "Alarm: \"Offnormal\"\nSource: Boiler";
    // The newer API needs the login first, and the quote and newline in the text must reach the
    // router unchanged.
    assertTrue(recipient.makeApiAuthRequest());
    recipient.makeApiRequest(BString.make(text), "+10000000001");
    recipient.makeApiRequest(BString.make(text), "+10000000002");

    assertEquals(2, router.getSent().size());
    for (int i = 0; i < 2; i++) {
      Map<String, String> sms = router.getSent().get(i);
      assertEquals("+1000000000" + (i + 1), sms.get("number"));
      assertEquals(text, sms.get("message"));
      assertEquals("1-1", sms.get("modem"));
    }
    assertEquals(BStatus.ok, recipient.getStatus());
  }

  @Test
  public void newApiWithoutLoginFaultsWithTheRoutersError() {
    // Without a login the router answers 401, the recipient keeps that status and the raw body as
    // its API error, and nothing is sent.
    recipient.makeApiRequest(BString.make("text"), "+10000000001");
    assertEquals(401, recipient.getTeltonikaApiResponse());
    assertEquals("{\"success\": false, \"error\": \"Unauthorized\"}", recipient.getTeltonikaApiError());
    assertFalse(recipient.getStatus().isOk());
    assertTrue(router.getSent().isEmpty());
  }

  @Test
  public void oldApiSendsToTheNumberOrTheGroup() throws Exception {
    String text = "Alarm: Offnormal\nSource: Boiler & Pump 100%";
    // The deprecated API takes text that the caller has already URL-encoded, so the '&' and '%'
    // here cannot split the query.
    BString encoded = BString.make(URLEncoder.encode(text, "UTF-8"));
    recipient.setTelephoneNumber("+10000000001");
    recipient.makeDeprecatedApiRequest(encoded);
    // The logged request must show the password as **** and hold no fragment of it.
    assertTrue(recipient.getOutput().contains("password=****&"));
    assertFalse(recipient.getOutput().contains("cret"));

    recipient.setRecipientType(BRecipientType.Group);
    // The group name goes in raw, with spaces and '&', and must arrive decoded intact.
    recipient.setGroupName("engineers & fitters");
    recipient.makeDeprecatedApiRequest(encoded);

    assertEquals(2, router.getSent().size());
    assertEquals("+10000000001", router.getSent().get(0).get("number"));
    assertEquals("engineers & fitters", router.getSent().get(1).get("group"));
    assertEquals(text, router.getSent().get(1).get("text"));
    assertEquals(BStatus.ok, recipient.getStatus());
  }

  @Test
  public void oldApiWithoutTelephoneNumberSendsNothing() {
    recipient.makeDeprecatedApiRequest(BString.make("text"));
    assertEquals("Telephone Number is not set", recipient.getFaultCause());
    assertTrue(router.getSent().isEmpty());
  }

  private TeltonikaRouter router;
  /**
   * JUnit makes a new test instance for each test method, so each test starts with a fresh
   * recipient.
   */
  private final BOssTeltonikaAlarmRecipient recipient = new BOssTeltonikaAlarmRecipient();
}
