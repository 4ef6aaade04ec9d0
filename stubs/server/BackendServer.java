/*
 * Stands in for the app's backend server: the host behind api/ApiService.kt (paths of api/URL.kt and
 * api/URL_CLUB_LOHAS.kt), the update check (URL.API_UPDATE) and the OSS bucket that config/oss/OssConfig
 * uploads to. A plain HTTP server on 127.0.0.1 that keeps its data in memory (Store), loaded from the
 * seed file stubs/server/seed.json, and answers with the shapes of the app's BaseResult and models.
 *
 * Protocol, as the app's code expects it:
 * - every answer is {"code":0,"msg":"success","data":...}; a refused request has code != 0 and a msg;
 * - "login" puts the session token in the "token" response header (api/interceptor/NetInterceptor);
 *   requests carry it in the "token" request header; an endpoint that needs a user answers a request
 *   without a valid one with HTTP 401 (retrofit's HttpException, api/error/ErrorUtil's errorCode 401);
 * - files: the OSS SDK puts to <endpoint>/<bucket>/<objectKey> (path style for an IP endpoint; endpoint and
 *   bucket "xkapp" named by getOssFileToken), which stores the body; GET /oss/<objectKey> serves it back;
 *   the "file_base_url" menu parameter names "/oss/".
 *
 * Run alone: mvn -q compile exec:java -Dexec.mainClass=server.BackendServer [-Dexec.args=PORT]
 * In tests: BackendServer s = BackendServer.start(0); System.setProperty("api.domain", s.baseUrl());
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import javax.imageio.ImageIO;

public final class BackendServer {

    /** One endpoint's work: returns what goes into "data". */
    public interface Handler {
        Object handle(Call c);
    }

    /** A refused request: HTTP status, the result code and message the app shows. */
    public static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final Store db;
    private final Map<String, Route> routes = new HashMap<>();
    /** Session token -> user id. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** Tokens of the club-activity service (getFmToken) -> user id. */
    final Map<String, Integer> fmTokens = new HashMap<>();
    /** Mobile -> the SMS code last issued to it, with its time and wrong tries. */
    final Map<String, long[]> smsCodes = new HashMap<>();
    /** Mobile -> times SMS codes were sent (for the image check). */
    final Map<String, List<Long>> smsSent = new HashMap<>();
    /** Feed session -> ids of the posts the feed has handed out. */
    final Map<String, Set<Integer>> feedSeen = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String base;
    private boolean verbose;

    private BackendServer(String seedJson) {
        this.db = new Store(seedJson);
        UserApi.register(this);
        ContentApi.register(this);
        PlaceApi.register(this);
        pub("/app/api/customer/appVersion", this::appVersion);
    }

    /** Starts on 127.0.0.1 at the port given (0: a free one) with the seed file's data. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        BackendServer s = new BackendServer(times(readSeed().replace("{base}", base)));
        s.base = base;
        s.http = http;
        s.executor = Executors.newFixedThreadPool(4);
        http.setExecutor(s.executor);
        http.createContext("/", s::exchange);
        http.start();
        return s;
    }

    /** The seed: the file named by -Dserver.seed, else stubs/server/seed.json, else the class path's server/seed.json. */
    static String readSeed() throws IOException {
        Path p = Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"));
        if (Files.exists(p)) return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) throw new IOException("seed file not found: " + p.toAbsolutePath());
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Seed times are written relative to now: "{day:-3}" becomes the epoch milliseconds of 3 days ago. */
    static String times(String seed) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"\\{day:([+-]?[0-9.]+)\\}\"").matcher(seed);
        StringBuilder sb = new StringBuilder();
        long t = now();
        while (m.find()) m.appendReplacement(sb, String.valueOf(t + (long) (Double.parseDouble(m.group(1)) * 86_400_000L)));
        m.appendTail(sb);
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8080);
        BackendServer s = start(port);
        s.verbose = true;
        System.out.println("Stand-in backend at " + s.baseUrl() + " (run the app with -Dapi.domain=" + s.baseUrl() + ")");
    }

    /** "http://127.0.0.1:PORT", the value for the app's api.domain setting. */
    public String baseUrl() {
        return base;
    }

    public Store store() {
        return db;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last issued to a mobile and not used yet (what the user reads on the phone), or null. */
    public synchronized String lastSmsCode(String mobile) {
        long[] c = smsCodes.get(mobile);
        return c == null ? null : String.format("%04d", c[0]);
    }

    /** Logs the user with this mobile in without SMS (for tests that start logged in); returns the token. */
    public synchronized String tokenFor(String mobile) {
        JsonObject u = db.first("users", "mobile", mobile);
        if (u == null) throw new IllegalArgumentException("no user with mobile " + mobile);
        return newToken(Store.i(u, "id"));
    }

    /** Publishes a new app version for the update check (type 2: a forced update). */
    public synchronized void publishVersion(int versionCode, String versionName, String remark, int type) {
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("remark", remark);
        v.addProperty("type", type);
        v.addProperty("fileUrl", fileUrl("apk/xkapp-" + versionName + ".apk"));
        db.insert("appVersions", v);
    }

    synchronized String newToken(int uid) {
        String t = hex(16);
        tokens.put(t, uid);
        return t;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** An endpoint anyone may call (a token, when sent, still names the user). */
    void pub(String path, Handler h) {
        routes.put(norm(path), new Route(false, h));
    }

    /** An endpoint that needs a logged-in user. */
    void auth(String path, Handler h) {
        routes.put(norm(path), new Route(true, h));
    }

    private static String norm(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/oss/") || path.startsWith("/xkapp/")) {
                oss(ex, path.substring(path.indexOf('/', 1) + 1), in);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, envelope(404, "no such endpoint: " + path, null));
                return;
            }
            Map<String, byte[]> files = new HashMap<>();
            Call c = new Call(this, ex, parse(ex, in, files), files);
            if (route.auth && c.uid == null) {
                send(ex, 401, envelope(401, "请先登录", null));
                return;
            }
            Object data;
            synchronized (this) {
                data = route.handler.handle(c);
            }
            if (verbose) System.out.println(ex.getRequestMethod() + " " + path + " " + c.body + " -> ok");
            send(ex, 200, envelope(0, "success", GSON.toJsonTree(data)));
        } catch (ApiError e) {
            if (verbose) System.out.println(ex.getRequestURI() + " -> " + e.code + " " + e.getMessage());
            send(ex, e.status, envelope(e.code, e.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, "服务器错误: " + e, null));
        }
    }

    /** The request's fields: its JSON object (an array comes as "__root__"), form or multipart fields and query. */
    private static JsonObject parse(HttpExchange ex, byte[] in, Map<String, byte[]> files) {
        JsonObject body = new JsonObject();
        String text = new String(in, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/") && type.contains("boundary=")) {
            multipart(in, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), body, files);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) body = e.getAsJsonObject();
            else body.add("__root__", e);
        } else if (!text.isEmpty()) {
            form(text, body);
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, body);
        return body;
    }

    /** multipart/form-data: text parts become fields, file parts go to files by field name. */
    private static void multipart(byte[] in, String boundary, JsonObject into, Map<String, byte[]> files) {
        String raw = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name.group(1), bytes);
            else into.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static void form(String text, JsonObject into) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- files (the OSS bucket)

    private void oss(HttpExchange ex, String key, byte[] in) throws IOException {
        String method = ex.getRequestMethod();
        key = URLDecoder.decode(key, StandardCharsets.UTF_8);
        if (method.equals("PUT") || method.equals("POST")) {
            String md5 = ex.getRequestHeaders().getFirst("Content-MD5");
            if (md5 != null && !md5.equals(md5(in))) {
                send(ex, 400, envelope(400, "InvalidDigest", null));
                return;
            }
            synchronized (this) {
                if ("true".equals(ex.getRequestHeaders().getFirst("x-oss-forbid-overwrite")) && db.files.containsKey(key)) {
                    send(ex, 409, envelope(409, "FileAlreadyExists", null));
                    return;
                }
                db.files.put(key, in);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(in) + "\"");
            send(ex, 200, new byte[0]);
        } else {
            byte[] data;
            synchronized (this) {
                data = db.files.get(key);
            }
            if (data == null && key.startsWith("img/")) data = placeholder(key);
            if (data == null) {
                send(ex, 404, envelope(404, "NoSuchKey", null));
                return;
            }
            ex.getResponseHeaders().set("Content-Type", contentType(key));
            if (method.equals("HEAD")) {
                ex.sendResponseHeaders(200, -1);
                ex.close();
            } else {
                send(ex, 200, data);
            }
        }
    }

    /** A seed image (img/...) that no file stands for: a plain solid square, its colour taken from the key. */
    private static byte[] placeholder(String key) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String md5(byte[] in) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(in));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".html")) return "text/html; charset=utf-8";
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** The URL a stored object is served at. */
    String fileUrl(String key) {
        return base + "/oss/" + key;
    }

    // ---------------------------------------------------------------- update check

    /**
     * XUpdate's check (update/CustomUpdateParser): the newest published version; none when the
     * request names a version code that is not older.
     */
    private Object appVersion(Call c) {
        JsonObject newest = null;
        for (JsonObject v : db.table("appVersions")) {
            if (newest == null || Store.i(v, "versionCode") > Store.i(newest, "versionCode")) newest = v;
        }
        if (newest == null) return null;
        if (c.has("versionCode") && c.i("versionCode") >= Store.i(newest, "versionCode")) return null;
        return newest;
    }

    // ---------------------------------------------------------------- one request

    /** A request as the handlers see it. */
    public static final class Call {
        final BackendServer srv;
        final Store db;
        final HttpExchange ex;
        final JsonObject body;
        /** The logged-in user, or null. */
        final Integer uid;
        final String session;
        /** Files sent as multipart parts, by field name. */
        final Map<String, byte[]> files;

        Call(BackendServer srv, HttpExchange ex, JsonObject body, Map<String, byte[]> files) {
            this.srv = srv;
            this.files = files;
            this.db = srv.db;
            this.ex = ex;
            this.body = body;
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (srv) {
                this.uid = token == null ? null : srv.tokens.get(token);
            }
            // The feed's session: the token, else a "sid" cookie that the first answer sets.
            String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
            java.util.regex.Matcher sid = java.util.regex.Pattern.compile("sid=(\\w+)").matcher(cookie);
            String session = sid.find() ? sid.group(1) : null;
            if (session == null) {
                session = hex(8);
                ex.getResponseHeaders().add("Set-Cookie", "sid=" + session + "; Path=/");
            }
            this.session = token != null ? token : session;
        }

        int uid() {
            if (uid == null) throw new ApiError(401, 401, "请先登录");
            return uid;
        }

        int uidOr0() {
            return uid == null ? 0 : uid;
        }

        JsonObject me() {
            return db.byId("users", uid());
        }

        boolean has(String k) {
            return body.has(k) && !body.get(k).isJsonNull() && !s(k).isEmpty();
        }

        int i(String k) {
            return Store.i(body, k);
        }

        String s(String k) {
            return Store.s(body, k);
        }

        JsonArray a(String k) {
            return Store.a(body, k);
        }

        /** The page asked for (startPage, page or pageNum), from 1. */
        int page() {
            for (String k : new String[]{"startPage", "page", "pageNum"}) if (i(k) > 0) return i(k);
            return 1;
        }

        int size(int def) {
            for (String k : new String[]{"pageSize", "limit"}) if (i(k) > 0) return i(k);
            return def;
        }

        <T> List<T> slice(List<T> all, int defSize) {
            int size = size(defSize);
            int from = Math.min(all.size(), (page() - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }

        /** A BasePageResponse: {data, pageCount, pageNum, pageSize, rowCount, startPage}. */
        JsonObject paged(List<? extends JsonElement> all, int defSize) {
            int size = size(defSize);
            JsonObject o = new JsonObject();
            JsonArray data = new JsonArray();
            for (JsonElement e : slice(all, defSize)) data.add(e);
            o.add("data", data);
            o.addProperty("pageCount", (all.size() + size - 1) / size);
            o.addProperty("pageNum", page());
            o.addProperty("pageSize", size);
            o.addProperty("rowCount", all.size());
            o.addProperty("startPage", page());
            return o;
        }

        /** The bytes of the first uploaded object that a field of the request names by URL, or null. */
        byte[] uploaded() {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                String v = Store.s(body, e.getKey());
                int at = v.indexOf("/oss/");
                if (at >= 0 && db.files.containsKey(v.substring(at + 5))) return db.files.get(v.substring(at + 5));
            }
            return null;
        }

        void header(String name, String value) {
            ex.getResponseHeaders().set(name, value);
        }
    }

    /** Refuses a request with a message the app shows (HTTP 200, code != 0). */
    static ApiError fail(int code, String msg) {
        return new ApiError(200, code, msg);
    }

    static ApiError fail(String msg) {
        return fail(1, msg);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static <T> Set<T> setOf(List<T> l) {
        return new HashSet<>(l);
    }
}
