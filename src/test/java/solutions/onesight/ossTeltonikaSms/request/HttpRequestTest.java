/*
 * Tests HttpRequest's failure and decoding paths against local servers: a refused connection, an
 * answer the request refuses as too large, and a gzip-encoded UTF-8 answer. Each server is stopped
 * in a finally block, so a failed assertion still frees its port.
 */
package solutions.onesight.ossTeltonikaSms.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import teltonika.TeltonikaRouter;

public class HttpRequestTest {

  @Test
  public void closedPortIsAConnectionFailure() throws Exception {
    int port;
    // The socket closes at the end of the try, so nothing listens on the port it was given and the
    // connect fails.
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
      // The credentials match the router's, so the login itself would succeed and the refusal must
      // come from the answer's size.
      HttpRequest request = new HttpRequest("http://127.0.0.1:" + router.getPort() + "/api/login", "POST",
          new HashMap<String, String>(), "{\"username\": \"admin\", \"password\": \"secret\"}", 5000, 5000, 10);
      assertFalse(request.sendRequest());
      assertTrue(request.getFaultMessage().startsWith("Maximum response size exceeded"));
    } finally {
      router.stop();
    }
  }

  @Test
  public void gzipAnswerIsReadWholeAndDecoded() throws Exception {
    // Accented Latin, Greek and Han characters check UTF-8 decoding after gunzip, and the answer
    // must match the original character for character.
    String answer = "{\"message\": \"Température élevée, Ωμέγα, 温度\", \"padding\": \"aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa\"}";
    ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
    try (GZIPOutputStream gzip = new GZIPOutputStream(gzipped)) {
      gzip.write(answer.getBytes(StandardCharsets.UTF_8));
    }
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      exchange.getResponseHeaders().set("Content-Encoding", "gzip");
      // Content-Length is the compressed byte count and Content-Encoding says gzip, so the client
      // must decompress the body itself to get the text back.
      exchange.sendResponseHeaders(200, gzipped.size());
      try (OutputStream out = exchange.getResponseBody()) {
        gzipped.writeTo(out);
      }
    });
    server.start();
    try {
      HttpRequest request = new HttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/", "GET");
      assertTrue(request.sendRequest());
      assertEquals(answer, request.getResponseBody());
    } finally {
      server.stop(0);
    }
  }
}
