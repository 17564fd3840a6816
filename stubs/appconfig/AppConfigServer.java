/*
 * Stand-in for the app-config server (outside this project, not to be had here): answers the
 * permission-explanation config request on 127.0.0.1 from the config it was given.
 */
package appconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AppConfigServer {
    public static final String PATH = "/v2/commonServer/app-config/get-apply-permission-content-config/";

    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, JSONObject> configs = new HashMap<>();
    private HttpServer server;

    public void addApp(String appId, String key) {
        keys.put(appId, key);
    }

    public void putConfig(String appId, String platformId, int isShow, String applyContent) throws Exception {
        configs.put(appId + "/" + platformId, new JSONObject().put("is_show", isShow).put("apply_content", applyContent));
    }

    /** Starts on a free port and returns the address that the request path is appended to. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(PATH.length()),
                    new JSONObject(read(exchange.getRequestBody()))).toString();
        } catch (Exception e) {
            answer = "{\"code\":400,\"msg\":\"bad request\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to a request for {app_id}/{platform_id} whose body signs app_id and event_time_client. */
    private JSONObject answer(String appAndPlatform, JSONObject body) throws Exception {
        String appId = body.getString("app_id");
        String key = keys.get(appId);
        JSONObject config = configs.get(appAndPlatform);
        if (key == null || config == null || !appAndPlatform.startsWith(appId + "/")) {
            return new JSONObject().put("code", 404).put("msg", "unknown app or platform");
        }
        if (!sign(key, appId + body.getLong("event_time_client")).equals(body.getString("signature"))) {
            return new JSONObject().put("code", 403).put("msg", "signature mismatch");
        }
        return new JSONObject().put("code", 0).put("data", config);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String sign(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
