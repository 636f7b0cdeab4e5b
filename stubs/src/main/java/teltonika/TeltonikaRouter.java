// Stand-in for a Teltonika router's HTTP interface, as this module calls it: POST /api/login,
// POST /api/messages/actions/send and the old GET /cgi-bin/sms_send. It keeps each SMS it is asked to send.
package teltonika;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class TeltonikaRouter {

  // Listens on loopback at port (0 for a free one) for that user name and password
  public TeltonikaRouter(int port, String user, String password) throws IOException {
    this.user = user;
    this.password = password;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/api/login", this::login);
    server.createContext("/api/messages/actions/send", this::send);
    server.createContext("/cgi-bin/sms_send", this::oldSend);
    server.start();
  }

  public int getPort() { return server.getAddress().getPort(); }

  // The SMS sent, in the order they came: number (or group), message (or text) and modem
  public List<Map<String, String>> getSent() { return sent; }

  public void stop() { server.stop(0); }

  private void login(HttpExchange exchange) throws IOException {
    JsonObject body = readJson(exchange);
    if (user.equals(body.get("username").getAsString()) && password.equals(body.get("password").getAsString())) {
      String token = UUID.randomUUID().toString();
      // Tokens here never expire and the reply gives no expiry time, unlike a real router, whose
      // login tokens stop working after a set time.
      tokens.add(token);
      answer(exchange, 200, "{\"success\": true, \"data\": {\"token\": \"" + token + "\"}}");
    } else {
      answer(exchange, 200, "{\"success\": false}");
    }
  }

  private void send(HttpExchange exchange) throws IOException {
    String authorization = exchange.getRequestHeaders().getFirst("Authorization");
    if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
      answer(exchange, 401, "{\"success\": false, \"error\": \"Unauthorized\"}");
      return;
    }
    JsonObject data = readJson(exchange).getAsJsonObject("data");
    Map<String, String> sms = new HashMap<>();
    for (String field : new String[] { "number", "message", "modem" }) {
      sms.put(field, data.get(field).getAsString());
    }
    sent.add(sms);
    answer(exchange, 200, "{\"success\": true}");
  }

  private void oldSend(HttpExchange exchange) throws IOException {
    Map<String, String> query = new HashMap<>();
    for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
      String[] nameValue = pair.split("=", 2);
      query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
    }
    if (!user.equals(query.remove("username")) || !password.equals(query.remove("password"))) {
      answer(exchange, 401, "Error: wrong username or password");
      return;
    }
    sent.add(query);
    answer(exchange, 200, "OK");
  }

  private static JsonObject readJson(HttpExchange exchange) {
    return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
  }

  private static void answer(HttpExchange exchange, int code, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private final String user;
  private final String password;
  private final HttpServer server;
  private final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
  private final List<Map<String, String>> sent = Collections.synchronizedList(new ArrayList<>());
}
