package solutions.onesight.ossTeltonikaSms.request;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.HashMap;

import org.junit.Test;

import teltonika.TeltonikaRouter;

public class HttpRequestTest {

  @Test
  public void closedPortIsAConnectionFailure() throws Exception {
    int port;
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    HttpRequest request = new HttpRequest("http://127.0.0.1:" + port + "/api/login", "GET");
    assertFalse(request.sendRequest());
    assertTrue(request.getConnectionFailure());
    assertTrue(request.getFaultMessage().startsWith("Connection failed"));
  }

  @Test
  public void answerOverTheMaximumSizeIsRefused() throws Exception {
    TeltonikaRouter router = new TeltonikaRouter(0, "admin", "secret");
    try {
      HttpRequest request = new HttpRequest("http://127.0.0.1:" + router.getPort() + "/api/login", "POST",
          new HashMap<String, String>(), "{\"username\": \"admin\", \"password\": \"secret\"}", 5000, 5000, 10);
      assertFalse(request.sendRequest());
      assertTrue(request.getFaultMessage().startsWith("Maximum response size exceeded"));
    } finally {
      router.stop();
    }
  }
}
