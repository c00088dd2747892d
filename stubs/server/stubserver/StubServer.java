// Stand-in server for the app's backend: HTTP on 127.0.0.1 serving the SF API, the gateway and files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre>
 * StubServer s = StubServer.start();   // free port on 127.0.0.1, store filled from /stubserver/seed.json
 * s.baseUrl();                          // "http://127.0.0.1:&lt;port&gt;/sunshine-web/a/" (SF API)
 * s.rootUrl() + "/sungws/AppService"    // the gateway
 * s.rootUrl() + "/sunhome/app/&lt;call&gt;" // the older version's per-call URLs (its base URL is rootUrl())
 * s.store();  s.port();  s.stop();
 * </pre>
 * Requests are handled one at a time under the store's lock.
 */
public final class StubServer {
    public static final String CONTEXT = "/sunshine-web/a/";
    public static final String GATEWAY_PATH = "/sungws/AppService";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final boolean LOG = Boolean.getBoolean("stubserver.log");

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    private final SfApi sf;
    private final GatewayApi gateway;
    private final OldApi old;

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        sf = new SfApi(store, baseUrl());
        old = new OldApi(store, rootUrl());
        gateway = new GatewayApi(store, old);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port with the seed's data. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(Store.fromSeed(), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;" */
    public String rootUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** "http://127.0.0.1:&lt;port&gt;/sunshine-web/a/" — the value for the sunshine.base.url property. */
    public String baseUrl() {
        return rootUrl() + CONTEXT;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Starts the server (optional argument: the port) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] file = null;
            String name = path.substring(path.lastIndexOf('/') + 1);
            synchronized (store) {
                if ("GET".equals(ex.getRequestMethod()) && !name.isEmpty()) {
                    file = name.equals(Store.s(store.apk, "file")) ? store.apkBytes : store.files.get(name);
                }
            }
            if (file != null) {
                send(ex, 200, contentType(name), file);
                return;
            }
            Map<String, String> p = params(ex);
            if (path.equals("/")) { // the older version's reachability check (validateUrl)
                json(ex, 200, GatewayApi.map("result_code", "1", "result_msg", "success"));
            } else if (path.endsWith(GATEWAY_PATH)) {
                json(ex, 200, gatewayReply(p));
            } else if (path.startsWith(OldApi.PATH)) {
                json(ex, 200, oldReply(path.substring(OldApi.PATH.length()), p));
            } else if (path.startsWith(CONTEXT)) {
                sfReply(ex, path.substring(CONTEXT.length()), p);
            } else {
                json(ex, 404, GatewayApi.map("code", 404, "msg", "没有这个地址: " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, GatewayApi.map("code", 500, "msg", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private void sfReply(HttpExchange ex, String route, Map<String, String> p) throws IOException {
        Object data;
        try {
            synchronized (store) {
                data = sf.handle(route, p);
            }
        } catch (Fail f) {
            json(ex, 200, GatewayApi.map("code", Integer.parseInt(f.code), "msg", f.getMessage()));
            return;
        }
        if (data == null) {
            json(ex, 404, GatewayApi.map("code", 404, "msg", "接口不存在: " + route));
        } else {
            json(ex, 200, GatewayApi.map("code", 200, "msg", "操作成功", "data", data));
        }
    }

    /** The older version's per-call reply: respCode 0 and the call's fields, or the refusal's code. */
    private Map<String, Object> oldReply(String call, Map<String, String> p) {
        Map<String, Object> reply;
        try {
            synchronized (store) {
                reply = old.handle(call, p);
            }
            if (reply == null) return GatewayApi.map("respCode", 404, "respDesc", "接口不存在: " + call);
            reply.put("respCode", 0);
            reply.put("respDesc", "success");
        } catch (Fail f) {
            reply = GatewayApi.map("respCode", Integer.parseInt(f.code), "respDesc", f.getMessage());
            reply.putAll(f.extra);
        }
        return reply;
    }

    private Map<String, Object> gatewayReply(Map<String, String> p) {
        try {
            Object data;
            synchronized (store) {
                data = gateway.handle(p);
            }
            if (data == null) return GatewayApi.map("result_code", "E00001", "result_msg", "未知服务: " + p.get("service"));
            return GatewayApi.map("result_code", "1", "result_msg", "success", "result_data", data);
        } catch (Fail f) {
            return GatewayApi.map("result_code", f.code, "result_msg", f.getMessage());
        }
    }

    // ---------------------------------------------------------------- request and reply

    /** Query string plus body (form-urlencoded or a JSON object), as text values. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") || body.startsWith("{")) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue() == null || e.getValue().isJsonNull()) continue;
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            form(body, p);
        }
        if (LOG) System.err.println("stub-server " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + p.keySet());
        return p;
    }

    private static void form(String text, Map<String, String> p) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, int status, Object reply) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "apk": return "application/vnd.android.package-archive";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            default: return "application/octet-stream";
        }
    }
}
