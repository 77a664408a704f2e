/*
 * Stand-in for the app's backend. Not part of the app: a plain JDK HttpServer + gson, no framework.
 * The app rewrites the scheme, host and port of every request URL to the system property
 * yucitest.server, so one instance of this serves all of its placeholder hosts; only the path counts.
 *
 *  - POST /sd/vapp/restapi/<module>/<entity>/<action>: body {"params":{...}} (JSON, read leniently;
 *    an empty body or {} means no params) or multipart/form-data (parts = params and files). Answer:
 *    ResponseBean {"status":"SD0001"|error,"detail":...,"totalRecordNum":N,"msg":...,"resultNote":...}.
 *  - POST /as/<Service>/<service>/key (the :6080 health/information services): body
 *    {"cmd":"...","params":{...}}, dispatched by Service + cmd. Answer: ResponBean
 *    {"result":0|error,"status":"SD0001"|error,"resultNote":...,"detail":...,"totalRecordNum":N}.
 *  - GET /files/<name>: an uploaded file, an information's article page, or a small generated solid-colour PNG for a listed picture.
 *  - GET /sms/<phone>: the last verification code this server "sent" to that phone (the SMS stand-in).
 *
 * Every answer is computed from the request and an in-memory store seeded at start from
 * stubs/server/seed.json (or -Dyucitest.seed=...). Paths such as "/files/ad1.png" in the store are
 * answered as absolute urls on this server. Endpoints live in CoreApi, EstateApi and EbusinessApi;
 * add one with rest("module/entity/action", handler) or as("Service", "cmd", handler).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class BackendServer {
    /** Answers one call; refuses by throwing Reply.Fail. Runs under the store's lock. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    static final String REST = "/sd/vapp/restapi/";
    static final String AS = "/as/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final Map<String, Handler> rest = new TreeMap<String, Handler>();
    private final Map<String, Handler> as = new TreeMap<String, Handler>();
    private final boolean log;

    private BackendServer(HttpServer http, ExecutorService pool, Store store, boolean log) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.log = log;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port), seeded from the seed file. */
    public static BackendServer start(int port) {
        return start(port, seedFile());
    }

    public static BackendServer start(int port, File seed) {
        Store store = Store.load(seed);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }
            });
            final BackendServer s = new BackendServer(http, pool, store, Boolean.getBoolean("yucitest.backend.log"));
            CoreApi.register(s);
            EstateApi.register(s);
            EbusinessApi.register(s);
            AccountApi.register(s);
            ForumApi.register(s);
            ShopApi.register(s);
            PropertyApi.register(s);
            HealthApi.register(s);
            RecordsApi.register(s);
            MerchantApi.register(s);
            http.setExecutor(pool);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    s.dispatch(ex);
                }
            });
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    static File seedFile() {
        String p = System.getProperty("yucitest.seed");
        return new File(p != null && !p.isEmpty() ? p : "stubs/server/seed.json");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last verification code sent to phone (what the SMS would say), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    /** Serves POST /sd/vapp/restapi/<path>. */
    public void rest(String path, Handler h) {
        rest.put(path, h);
    }

    /** Serves cmd of POST /as/<service>/.../key. */
    public void as(String service, String cmd, Handler h) {
        as.put(service + "/" + cmd, h);
    }

    public static void main(String[] args) throws InterruptedException {
        System.setProperty("yucitest.backend.log", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer s = start(port);
        System.out.println("backend stand-in on " + s.url() + " (seed " + seedFile().getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith(REST)) api(ex, path.substring(REST.length()), false);
            else if (path.startsWith(AS)) api(ex, path.substring(AS.length()), true);
            else if (path.startsWith("/files/")) file(ex, path.substring("/files/".length()));
            else if (path.startsWith("/sms/")) sms(ex, path.substring("/sms/".length()));
            else if (path.equals("/")) index(ex);
            else send(ex, 404, "text/plain", ("not served: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.err.println("[backend] " + path + " failed: " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String rest, boolean asFamily) throws Exception {
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host != null && !host.isEmpty() ? "http://" + host : url();
        String key = rest.replaceAll("/+$", "");
        int code = 200;
        Call call = null;
        String json;
        try {
            call = Call.read(ex, base, store);
            Handler h;
            if (asFamily) {
                key = key.split("/")[0] + "/" + call.cmd;
                h = as.get(key);
            } else {
                h = this.rest.get(key);
            }
            if (h == null) {
                code = 404;
                throw Reply.fail("SD9404", "not served: " + (asFamily ? "cmd " + key : key));
            }
            synchronized (store) { // the reply may hold live rows: serialize it under the lock too
                Reply reply = h.handle(call);
                if (reply == null) reply = Reply.none();
                JsonObject body = asFamily ? responBean(reply, 0) : responseBean(reply, Reply.OK);
                json = GSON.toJson(absolute(body, base));
            }
            log(key, call, asFamily ? "0" : Reply.OK);
        } catch (Reply.Fail f) {
            Reply reply = Reply.none().msg(f.getMessage());
            json = GSON.toJson(asFamily ? responBean(reply, f.result()) : responseBean(reply, f.status));
            log(key, call, f.status + " " + f.getMessage());
        }
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject responseBean(Reply r, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("detail", r.detail);
        o.addProperty("totalRecordNum", r.total);
        o.addProperty("msg", r.msg);
        o.addProperty("resultNote", Reply.OK.equals(status) ? "" : r.msg);
        return o;
    }

    private static JsonObject responBean(Reply r, int result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("status", result == 0 ? Reply.OK : String.format("SD%04d", result)); // some :6080 callers read a ResponseBean
        o.addProperty("resultNote", r.msg);
        o.add("detail", r.detail);
        o.addProperty("totalRecordNum", r.total);
        return o;
    }

    /** A copy of e where "/files/..." paths (whole strings, or quoted inside html) name this server. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), absolute(m.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/files/")) return new JsonPrimitive(base + s);
            if (s.contains("\"/files/") || s.contains("'/files/"))
                return new JsonPrimitive(s.replace("\"/files/", "\"" + base + "/files/").replace("'/files/", "'" + base + "/files/"));
        }
        return e;
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        String type;
        synchronized (store) {
            Store.Upload u = store.upload(name);
            if (u != null) {
                bytes = u.bytes;
                type = u.contentType;
            } else if (name.endsWith(".html") && store.first("informations", "staticFileUrl", "/files/" + name) != null) {
                // an information's article page (its staticFileUrl)
                JsonObject info = store.first("informations", "staticFileUrl", "/files/" + name);
                bytes = ("<html><body><h3>" + Store.s(info, "title") + "</h3>" + Store.s(info, "content") + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (name.matches("[\\w.-]+\\.(png|jpg|jpeg|gif)")) {
                bytes = store.png(name);
                type = "image/png";
            } else {
                bytes = null;
                type = null;
            }
        }
        if (bytes == null) send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, bytes);
    }

    private void sms(HttpExchange ex, String phone) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("code", lastCode(phone));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private void index(HttpExchange ex) throws IOException {
        StringBuilder b = new StringBuilder("Backend stand-in. Served:\n");
        for (String k : rest.keySet()) b.append("POST ").append(REST).append(k).append('\n');
        for (String k : as.keySet()) b.append("POST ").append(AS).append(k.replaceFirst("/", "/.../key cmd=")).append('\n');
        b.append("GET /files/<name>\nGET /sms/<phone>\n");
        send(ex, 200, "text/plain; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void log(String key, Call call, String outcome) {
        if (!log) return;
        String params = "";
        if (call != null) {
            JsonObject shown = call.params.deepCopy();
            for (String k : new String[]{"password", "newPassword", "oldPassword"}) if (shown.has(k)) shown.addProperty(k, "***");
            params = shown + (call.files.isEmpty() ? "" : " files=" + call.files.keySet());
        }
        System.out.println("[backend] " + key + " " + params + " -> " + outcome);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
