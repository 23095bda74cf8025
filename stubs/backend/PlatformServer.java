/*
 * Stand-in for the freight platform's HTTP JSON API, which can't be had here: a small in-memory server on this
 * machine that serves the endpoints the app calls, with real state across calls.
 * Envelope: {"code":0,"message":"...","data":{...}}; lists in data.items with data.pagination.
 * Each area of the API installs its routes from its own class (LoginApi, ...).
 * Run alone: java -cp <classes and dependencies> backend.PlatformServer [port]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PlatformServer {
    public static final int DEFAULT_PORT = 8580;
    /** A reply with this code means the session is no longer valid: log in again. */
    public static final int CODE_SESSION_EXPIRED = 401;
    /** A reply with this code means the user's password has expired and must be renewed. */
    public static final int CODE_PASSWORD_EXPIRED = 403;

    public interface Route {
        JsonObject handle(Request request) throws Exception;
    }

    /** One request: query parameters, the JSON body (or raw bytes) and the user its token names. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final byte[] raw;
        public final JsonObject body;
        public final JsonObject user;
        public final String token;

        Request(String method, String path, byte[] raw, JsonObject body, JsonObject user, String token) {
            this.method = method;
            this.path = path;
            this.raw = raw;
            this.body = body;
            this.user = user;
            this.token = token;
        }

        public String param(String name) {
            if (body != null && body.has(name) && !body.get(name).isJsonNull()) {
                return body.get(name).getAsString();
            }
            return query.get(name);
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    /** Users by mobile, in the JSON shape of UserInfo.data.user. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Token to the mobile it logs in. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Session tokens that are no longer valid: a request carrying one is answered CODE_SESSION_EXPIRED. */
    public final java.util.Set<String> expiredTokens = new java.util.HashSet<>();
    /** Mobiles whose password has expired: their next user refresh is answered CODE_PASSWORD_EXPIRED. */
    public final java.util.Set<String> expiredPasswords = new java.util.HashSet<>();
    /** Pages the platform's staff ask a mobile's app to open: the next reply to it with data carries data.jumpUrl. */
    public final Map<String, String> pages = new HashMap<>();
    public LoginApi accounts;
    public DictApi dicts;
    public NotificationApi notifications;
    public PictureApi pictures;
    public MeApi me;
    public AddressApi addresses;
    public InvoiceApi invoices;
    public ComplainApi complaints;
    /** Files served as they are to a GET of their path (uploaded pictures). */
    public final Map<String, byte[]> files = new HashMap<>();
    public LocationApi locations;
    public TruckApi trucks;
    public DriverApi drivers;
    public VehicleSourceApi vehicleSources;
    public TaskApi tasks;
    public BidApi bids;
    public TransportApi transport;
    private final AtomicInteger ids = new AtomicInteger(1);
    private HttpServer server;

    public PlatformServer() {
        LoginApi.install(this);
        DictApi.install(this);
        NotificationApi.install(this);
        PictureApi.install(this);
        MeApi.install(this);
        AddressApi.install(this);
        InvoiceApi.install(this);
        ComplainApi.install(this);
        LocationApi.install(this);
        OcrApi.install(this);
        TruckApi.install(this);
        DriverApi.install(this);
        VehicleSourceApi.install(this);
        FocusAreaApi.install(this);
        BankApi.install(this);
        TaskApi.install(this);
        BidApi.install(this);
        TransportApi.install(this);
    }

    public static void main(String[] args) throws IOException {
        new PlatformServer().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("platform stand-in listening on localhost:" + (args.length > 0 ? args[0] : DEFAULT_PORT));
    }

    public PlatformServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** A route only a signed-in user may call; others are answered CODE_SESSION_EXPIRED. */
    public void userRoute(String method, String path, Route route) {
        route(method, path, r -> r.user == null ? reply(CODE_SESSION_EXPIRED, "请先登录") : route.handle(r));
    }

    /** The time now as the platform writes it: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    public int nextId() {
        return ids.getAndIncrement();
    }

    /** Issues a session token for a mobile. */
    public String login(String mobile) {
        String token = "t-" + nextId() + "-" + Long.toHexString(System.nanoTime());
        tokens.put(token, mobile);
        return token;
    }

    /** One page of a list, as data.items with data.pagination, by the request's curPage and perPage. */
    public JsonObject page(List<JsonObject> all, Request r) {
        int perPage = r.param("perPage") == null ? 10 : Integer.parseInt(r.param("perPage"));
        int curPage = r.param("curPage") == null ? 1 : Integer.parseInt(r.param("curPage"));
        JsonArray items = new JsonArray();
        for (int i = (curPage - 1) * perPage; i < Math.min(all.size(), curPage * perPage); i++) {
            items.add(all.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("curPage", curPage);
        pagination.addProperty("perPage", perPage);
        pagination.addProperty("totalCount", all.size());
        pagination.addProperty("totalPage", (all.size() + perPage - 1) / perPage);
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.add("pagination", pagination);
        return data;
    }

    /** Ends every session of a mobile. */
    public void expireSessions(String mobile) {
        tokens.entrySet().removeIf(e -> {
            if (e.getValue().equals(mobile)) {
                expiredTokens.add(e.getKey());
                return true;
            }
            return false;
        });
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject reply = reply(0, "ok");
        reply.add("data", data);
        return reply;
    }

    public static JsonObject reply(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/shengzhu/", "/");
        byte[] file = "GET".equals(exchange.getRequestMethod()) ? files.get(path) : null;
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        JsonObject reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            reply = reply(500, String.valueOf(e));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/shengzhu/")) {
            path = path.substring("/shengzhu".length());
        }
        Route route = routes.get(exchange.getRequestMethod() + " " + path);
        if (route == null) {
            return reply(404, "no such endpoint: " + exchange.getRequestMethod() + " " + path);
        }
        byte[] raw = readAll(exchange.getRequestBody());
        JsonObject body = null;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && raw.length > 0) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject user = null;
        String token = null;
        String mobile = null;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            token = auth.substring("Bearer ".length());
            if (expiredTokens.contains(token)) {
                return reply(CODE_SESSION_EXPIRED, "登录已失效，请重新登录");
            }
            mobile = tokens.get(token);
            user = mobile == null ? null : users.get(mobile);
            if (expiredPasswords.contains(mobile) && path.equals("/v1/app/user/me")) {
                return reply(CODE_PASSWORD_EXPIRED, "密码已过期，请修改密码");
            }
        }
        Request request = new Request(exchange.getRequestMethod(), path, raw, body, user, token);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JsonObject reply = route.handle(request);
        if (mobile != null && pages.containsKey(mobile) && reply.has("data") && reply.get("data").isJsonObject()) {
            reply = reply.deepCopy();
            reply.getAsJsonObject("data").addProperty("jumpUrl", pages.remove(mobile));
        }
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
