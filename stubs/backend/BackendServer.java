/*
 * Stand-in for the app's backend server, which cannot be had here: a small HTTP server on this
 * machine (com.sun.net.httpserver + Gson). Sign-in at user/checkLogin hands out a token; every other
 * call is a POST of JSON to /sisp/iface/<name>?tokenid=... and is refused without a token it issued.
 * Each part of the app registers its endpoints from a *Routes class of this package; state is kept
 * in memory, seeded from the data files in stubs/backend/data.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    public static final int PORT = 8001;
    static final String PREFIX = "/sisp/iface/";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: answers the data of a successful reply, or throws Refused. */
    public interface Route {
        Object handle(Call call) throws Refused;
    }

    /** A refusal: the reply carries the message and a failed status. */
    public static final class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    /** One request as a route sees it. */
    public static final class Call {
        public final String name;
        public final String token;
        public final Map<String, String> query;
        public final JsonObject body;

        Call(String name, String token, Map<String, String> query, JsonObject body) {
            this.name = name;
            this.token = token;
            this.query = query;
            this.body = body;
        }

        /** A body field as a string, "" when absent. */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int otherwise) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** A required body field. */
        public String need(String key) throws Refused {
            String v = str(key);
            if (v.trim().isEmpty()) {
                throw new Refused("缺少参数：" + key);
            }
            return v;
        }

        public <T> T as(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    private static final String STOP_HOOK = "backend.stop";
    private static BackendServer running;

    private final HttpServer http;
    private HttpServer faces;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> parts = new LinkedHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        route("user/checkLogin", call -> signIn(call));
        for (Object part : Parts.create(this)) {
            parts.put(part.getClass(), part);
        }
    }

    /** Starts the server on this machine once per process; later calls return the running one. */
    public static synchronized BackendServer start() {
        if (running == null) {
            // A Robolectric sandbox of another configuration (e.g. graphics mode) loads these
            // classes again: the server it started is stopped through the hook it left.
            Object other = System.getProperties().get(STOP_HOOK);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            try {
                running = new BackendServer(PORT);
                running.faces = FaceServer.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot listen on " + PORT, e);
            }
            running.http.start();
            System.getProperties().put(STOP_HOOK, (Runnable) BackendServer::stopRunning);
        }
        return running;
    }

    private static synchronized void stopRunning() {
        if (running != null) {
            running.http.stop(0);
            running.faces.stop(0);
            running = null;
        }
    }

    /** A part's state, so a test can read what the server holds. */
    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type) {
        return (T) parts.get(type);
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Sign-in of the app: a fresh token for each sign-in from the app's channel. */
    private Object signIn(Call call) throws Refused {
        if (!"App".equals(call.str("channelcode"))) {
            throw new Refused("未知渠道");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return token;
    }

    public boolean issued(String token) {
        return token != null && tokens.contains(token);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.replaceFirst("^/", "");
        byte[] raw = readAll(ex.getRequestBody());
        Object reply;
        int status = 200;
        Route route = routes.get(name);
        if (route == null) {
            status = 404;
            reply = failure("no such endpoint: " + name);
        } else {
            JsonObject body = new JsonObject();
            if (raw.length > 0) {
                JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    body = e.getAsJsonObject();
                }
            }
            Call call = new Call(name, query.get("tokenid"), query, body);
            try {
                // Pages under page/ are opened by the app's web views, which send no token.
                if (!name.equals("user/checkLogin") && !name.startsWith("page/") && !issued(call.token)) {
                    throw new Refused("未签到或令牌无效");
                }
                Object data;
                synchronized (this) {
                    data = route.handle(call);
                }
                reply = data instanceof Raw ? data : success(data);
            } catch (Refused r) {
                reply = failure(r.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                reply = failure(String.valueOf(e));
            }
        }
        byte[] out;
        String type;
        if (reply instanceof Raw) {
            out = ((Raw) reply).bytes;
            type = ((Raw) reply).type;
        } else {
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A reply that is not the JSON envelope (a page, a picture). */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        public Raw(String text, String type) {
            this.bytes = text.getBytes(StandardCharsets.UTF_8);
            this.type = type;
        }
    }

    static Map<String, Object> success(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("message", "成功");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> failure(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    /**
     * One page of a list, as ReplyListResultBean reads it: data + count, by pageno/pagesize
     * (a pagesize absent or 0, as some params send when they set none, means the whole list).
     */
    public static Map<String, Object> page(List<?> all, Call call) {
        int size = call.num("pagesize", 0) > 0 ? call.num("pagesize", 0) : Math.max(1, all.size());
        int no = Math.max(1, call.num("pageno", 1));
        int from = Math.min(all.size(), (no - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", new ArrayList<>(all.subList(from, to)));
        m.put("count", all.size());
        return m;
    }

    /** A seed data file of stubs/backend/data, read from the class path. */
    public static <T> T seed(String file, Type type) {
        InputStream in = BackendServer.class.getResourceAsStream("data/" + file);
        if (in == null) {
            throw new IllegalStateException("missing seed file backend/data/" + file);
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<Map<String, Object>> seedList(String file) {
        return seed(file, new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
