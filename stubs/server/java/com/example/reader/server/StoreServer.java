// Stand-in for the store servers (books.example, library.example, the report, media, member, pay, account
// and campaign hosts): one local HTTP server that answers the app's endpoints from the seeded data in
// stubs/server/data and keeps the account's state (shelf, coins, purchases, notes...) in memory.
//
// Setting: the app sends every request for a host its code names to the base URL in the system property
// "ebook.server" (e.g. http://127.0.0.1:8090), keeping path and query, and adds the header
// "X-Ebook-Host: <original host>". Requests are told apart by their path prefix
// (/api/v1/public, /api/v1/oauth, /api/auth, /api, /pay/oauth, /uc/oauth/member, /compaign/system,
// /compaign/oauth); the header, when sent, must name a host of the code (*.example), and a token in the
// "access_token" header (or parameter) signs the account in.
package com.example.reader.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StoreServer {
    public static final String SETTING = "ebook.server";
    public static final String HOST_HEADER = "X-Ebook-Host";
    /** Path prefix of each host's API and the area it belongs to; the rest of the path names the endpoint. */
    static final String[][] AREAS = {{"/api/v1/public", "public"}, {"/api/v1/oauth", "oauth"},
            {"/api/auth", "oauth"}, {"/api", "api"}, {"/pay/oauth", "oauth"}, {"/uc/oauth/member", "account"},
            {"/compaign/system", "public"}, {"/compaign/oauth", "oauth"}};
    static final Gson GSON = new Gson();

    /** An endpoint: returns the envelope's value, a {@link Raw} body, or throws {@link Fail}. */
    interface Route { Object handle(Req r) throws Exception; }

    /** A refused request: the app's envelope with a code, a message and, for some answers, a value. */
    static class Fail extends Exception {
        final int status, code; final Object value;
        Fail(int code, String message) { this(200, code, message, null); }
        Fail(int status, int code, String message, Object value) {
            super(message); this.status = status; this.code = code; this.value = value;
        }
    }

    /** A body sent as it is (files, chapter text, envelopes the app parses itself). */
    static class Raw {
        final byte[] body; final String type;
        Raw(byte[] body, String type) { this.body = body; this.type = type; }
        Raw(JsonElement json) { this(json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8"); }
    }

    static class Req {
        String method, area, path, base, deviceUid, body; Map<String, String> params = new HashMap<>(); boolean user; long uid;
        String p(String k) { return params.get(k); }
        String p(String k, String def) { String v = params.get(k); return v == null || v.isEmpty() ? def : v; }
        long l(String k, long def) { try { return Long.parseLong(p(k, "" + def).trim()); } catch (NumberFormatException e) { return def; } }
        int i(String k, int def) { return (int) l(k, def); }
        void needUser() throws Fail { if (!user) throw new Fail(401, 401, "unauthorized", null); }
    }

    final File dataDir;
    final Catalogue cat;
    final JsonObject account;
    final String token;
    final long uid;
    int coins;
    UserHandlers users;
    CommentHandlers comments;
    final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public StoreServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        cat = new Catalogue(dataDir);
        account = JsonParser.parseString(read(new File(dataDir, "account.json"))).getAsJsonObject();
        token = account.get("token").getAsString();
        uid = account.get("uid").getAsLong();
        coins = account.get("coins").getAsInt();
        StoreHandlers.register(this);
        UserHandlers.register(this);
        CompaignHandlers.register(this);
        CommentHandlers.register(this);
    }

    /** The data directory: the system property ebook.server.data, else stubs/server/data under the project. */
    public static File defaultData() {
        return new File(System.getProperty("ebook.server.data", "stubs/server/data"));
    }

    /** Starts on the given port (0: a free one) of 127.0.0.1. */
    public static StoreServer start(int port) throws IOException {
        StoreServer s = new StoreServer(defaultData());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public String token() { return token; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        StoreServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("-D" + SETTING + "=" + s.url() + "  token " + s.token);
    }

    void on(String path, Route r) { routes.put(path, r); }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst(HOST_HEADER);
        String path = ex.getRequestURI().getRawPath();
        r.method = ex.getRequestMethod();
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        r.area = "file";
        r.path = path;
        for (String[] a : AREAS) {
            if (path.startsWith(a[0] + "/")) { r.area = a[1]; r.path = path.substring(a[0].length()); break; }
        }
        parse(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        r.body = new String(body, StandardCharsets.UTF_8);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (ct == null || ct.startsWith("application/x-www-form-urlencoded"))) {
            parse(new String(body, StandardCharsets.UTF_8), r.params);
        }
        r.deviceUid = ex.getRequestHeaders().getFirst("uid");
        String tok = ex.getRequestHeaders().getFirst("access_token");
        if (tok == null) tok = r.p("access_token");
        r.user = token.equals(tok);
        r.uid = r.user ? uid : 0;
        int status = 200;
        Raw out;
        try {
            Route route = routes.get(r.area + ":" + r.path);
            if (route == null) route = routes.get(r.path);
            int cut = r.path.indexOf('/', 1);
            if (route == null && cut > 0 && "file".equals(r.area)) {
                // a file under a folder (/cover/1001.png, /download/1005.epub): the name before the dot goes in "name"
                String name = r.path.substring(cut + 1);
                r.params.put("name", name.contains(".") ? name.substring(0, name.indexOf('.')) : name);
                route = routes.get("file:" + r.path.substring(0, cut));
            }
            if (route == null || (host != null && !host.endsWith(".example"))) throw new Fail(404, 404, "not found", null);
            if ("oauth".equals(r.area) || "account".equals(r.area)) r.needUser();
            Object v = route.handle(r);
            out = v instanceof Raw ? (Raw) v : envelope(200, "", v);
        } catch (Fail f) {
            status = f.status;
            out = envelope(f.code, f.getMessage(), f.value);
        } catch (Exception e) {
            status = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        if (Boolean.getBoolean("store.log")) {
            System.out.println("server: " + r.method + " " + (host == null ? "" : host) + path + " -> " + status);
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out.body); }
    }

    /** The envelope every API answer comes in: code, message, redirect, value (HttpResult). */
    static Raw envelope(int code, String message, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("redirect", "");
        o.add("value", value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return new Raw(o);
    }

    static void parse(String q, Map<String, String> into) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String read(File f) throws IOException { return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8); }

    /** The signature the app checks on amounts: md5 (hex) of the values' strings joined, then the uid and the key. */
    String sign(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) sb.append(v);
        sb.append(uid).append(account.get("sign_key").getAsString());
        return md5(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The md5 of bytes, in hex. */
    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** A JSON object from alternating keys and values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
