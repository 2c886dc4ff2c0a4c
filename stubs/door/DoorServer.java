package door;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the door server, which commands real door locks and is not rebuilt here. A plain
 * HTTP server on this machine that answers login, key query and open lock from a JSON data file
 * (users with password, name, photo file and their communities' locks) and serves the photo files
 * that lie beside it.
 */
public class DoorServer {
    private final HttpServer server;
    private final Path dir;
    private final JsonArray users;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();

    public DoorServer(int port, Path dataFile) throws IOException {
        dir = dataFile.getParent();
        users = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject().getAsJsonArray("users");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = "GET".equals(exchange.getRequestMethod())
                ? Files.readAllBytes(dir.resolve(path.substring(1)))
                : answer(exchange, path, JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject())
                        .toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(HttpExchange exchange, String path, JsonObject request) {
        JsonObject reply = new JsonObject();
        if (path.equals("/login")) {
            for (JsonElement element : users) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("account").equals(request.get("account")) && user.get("password").equals(request.get("password"))) {
                    reply.addProperty("accessToken", issueToken(user));
                    reply.add("loginName", user.get("loginName"));
                    reply.addProperty("customerPhoto", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + user.get("photo").getAsString());
                    return status(reply, 1, "登录成功");
                }
            }
            return status(reply, 0, "账号或密码错误");
        }
        String token = request.get("accessToken").getAsString();
        JsonObject user = tokens.get(token);
        if (user == null) {
            return status(reply, -802, "请先登录");
        }
        if (path.equals("/userKey/query")) {
            reply.add("listEntityUserLock", user.get("listEntityUserLock"));
            return status(reply, 1, "");
        }
        for (JsonElement community : user.getAsJsonArray("listEntityUserLock")) {
            for (JsonElement lock : community.getAsJsonObject().getAsJsonArray("listUserlock")) {
                if (lock.getAsJsonObject().get("lockID").equals(request.get("lockID"))) {
                    System.out.println("door server: opens " + community.getAsJsonObject().get("communityName") + " " + lock);
                    tokens.remove(token);
                    reply.addProperty("accessToken", issueToken(user));
                    return status(reply, 1, "开门成功");
                }
            }
        }
        return status(reply, 0, "没有这扇门的钥匙");
    }

    private String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    private static JsonObject status(JsonObject reply, int statusCode, String alertMessage) {
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("alertMessage", alertMessage);
        return reply;
    }
}
