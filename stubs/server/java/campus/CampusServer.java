// Stand-in for the campus server, which cannot be had here: a small local program that answers the
// app's requests from its own state. Not part of the app.
package campus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in campus server on 127.0.0.1: the JSON API of APIManager (POST /login, /requestUserInfo,
 * ...), the account service of ApiService (/api/...), uploaded files (GET /files/<id>), update
 * packages (GET /download/<name>, from the "downloads" folder beside the seed file) and its RSA
 * public key (GET /publicKey). State starts from the seed file and lives in memory; uploads are
 * written to a data folder.
 *
 * <p>Run: {@code java campus.CampusServer [port] [seed.json]} (port 8090 and stubs/server/seed.json
 * by default; the system properties campus.seed and campus.data name the seed file and the data
 * folder). In a test: {@code new CampusServer().start(0)}, then {@link #getBaseUrl()}, and
 * {@link #stop()}.
 */
public final class CampusServer {

    private static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final CampusState state;
    private final FcApi fcApi;
    private final RestApi restApi;
    private HttpServer server;
    private ExecutorService executor;
    /** The data folder when this server made it, so stop() can remove it. */
    private File tempData;

    /** Seed from campus.seed or stubs/server/seed.json; data folder from campus.data or a new temp folder. */
    public CampusServer() throws IOException {
        this(new File(System.getProperty("campus.seed", DEFAULT_SEED)), null);
    }

    public CampusServer(File seed, File dataDir) throws IOException {
        File data = dataDir;
        if (data == null) {
            String prop = System.getProperty("campus.data");
            if (prop != null) {
                data = new File(prop);
            } else {
                data = Files.createTempDirectory("campus-server").toFile();
                tempData = data;
            }
        }
        try {
            state = new CampusState(seed, data);
        } catch (GeneralSecurityException e) {
            throw new IOException("bad RSA key in " + seed, e);
        }
        fcApi = new FcApi(state);
        restApi = new RestApi(state);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File seed = new File(args.length > 1 ? args[1] : System.getProperty("campus.seed", DEFAULT_SEED));
        final CampusServer server = new CampusServer(seed, null);
        server.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        log("point the app here with -Dcampus.server=" + server.getBaseUrl()
                + " -Dcampus.publicKey=" + server.getPublicKey());
    }

    /** Listens on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        log("campus stand-in listening on " + getBaseUrl() + " (data in " + state.dataDir + ")");
        log("RSA public key: " + state.publicKey);
        return getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            log("campus stand-in stopped");
        }
        if (tempData != null) {
            deleteTree(tempData);
            tempData = null;
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        if (!file.delete()) {
            log("could not delete " + file);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/": the value for the campus.server property. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** X.509 Base64 RSA public key: the value for the campus.publicKey property. */
    public String getPublicKey() {
        return state.publicKey;
    }

    /** The code last texted to the phone and not yet used, or null (it is also printed). */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode(phone);
        }
    }

    /** The stored uploads of a kind ("log", ...), oldest first. */
    public java.util.List<File> storedFiles(String kind) {
        synchronized (state) {
            java.util.List<File> found = new java.util.ArrayList<>();
            for (CampusState.StoredFile file : state.files.values()) {
                if (file.kind.equals(kind)) found.add(file.path);
            }
            return found;
        }
    }

    /** The feedback received so far, oldest first: id, userId, title, description, pictures (file ids), ... */
    public com.alibaba.fastjson.JSONArray feedback() {
        synchronized (state) {
            return (com.alibaba.fastjson.JSONArray) JSON.toJSON(state.feedback);
        }
    }

    /** Lifetime of tokens issued from now on; existing tokens keep theirs. */
    public void setTokenTtlSeconds(long seconds) {
        synchronized (state) {
            state.tokenTtlMs = seconds * 1000;
        }
    }

    static void log(String line) {
        System.out.println("[campus " + new SimpleDateFormat("HH:mm:ss").format(new Date()) + "] " + line);
    }

    /* ------------------------------------------------------------------ HTTP */

    private void serve(HttpExchange exchange) throws IOException {
        String label = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        try {
            Req req;
            try {
                req = new Req(exchange);
            } catch (Refused r) {
                if (exchange.getRequestURI().getPath().startsWith("/api/")) {
                    restReply(exchange, label, r);
                } else {
                    fcReply(exchange, label, r.kind.status, r.getMessage(), null);
                }
                return;
            }
            if (req.path.startsWith("api/")) {
                serveRest(exchange, label, req);
            } else if (req.path.startsWith("files/") && "GET".equals(req.method)) {
                serveFile(exchange, label, req.path.substring("files/".length()));
            } else if (req.path.startsWith("download/") && "GET".equals(req.method)) {
                serveDownload(exchange, label, req.path.substring("download/".length()));
            } else if (req.path.equals("publicKey") && "GET".equals(req.method)) {
                send(exchange, 200, "text/plain; charset=utf-8", state.publicKey.getBytes(StandardCharsets.UTF_8));
            } else {
                serveFc(exchange, label, req);
            }
        } catch (Exception e) {
            log(label + " failed: " + e);
            send(exchange, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFc(HttpExchange exchange, String label, Req req) throws IOException {
        JSONObject data;
        try {
            synchronized (state) {
                data = fcApi.handle(req);
            }
        } catch (Refused r) {
            fcReply(exchange, label, r.kind.status, r.getMessage(), null);
            return;
        }
        if (data == null) {
            log(label + " -> 404");
            send(exchange, 404, "application/json; charset=utf-8",
                    "{\"status\":4,\"msg\":\"no such interface\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        fcReply(exchange, label, 0, "ok", data);
    }

    private void fcReply(HttpExchange exchange, String label, int status, String msg, Object data) throws IOException {
        JSONObject body = new JSONObject(true);
        body.put("status", status);
        body.put("msg", msg);
        body.put("data", data == null ? new JSONObject() : data);
        log(label + " -> status " + status + " " + msg);
        send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONBytes(body));
    }

    private void serveRest(HttpExchange exchange, String label, Req req) throws IOException {
        JSONObject body = new JSONObject(true);
        int http = 200;
        try {
            Object data;
            synchronized (state) {
                data = restApi.handle(req);
            }
            if (data == RestApi.Unknown.PATH) {
                http = 404;
                body.put("success", false);
                body.put("code", 404);
                body.put("message", "no such interface");
            } else {
                body.put("success", true);
                body.put("code", RestApi.OK);
                body.put("message", "ok");
                body.put("data", data);
            }
        } catch (Refused r) {
            restReply(exchange, label, r);
            return;
        }
        log(label + " -> " + http + " " + body.getString("message") + " (" + body.get("code") + ")");
        send(exchange, http, "application/json; charset=utf-8",
                JSON.toJSONBytes(body, SerializerFeature.WriteMapNullValue));
    }

    private void restReply(HttpExchange exchange, String label, Refused r) throws IOException {
        JSONObject body = new JSONObject(true);
        body.put("success", false);
        body.put("code", r.kind.code);
        body.put("message", r.getMessage());
        body.put("data", null);
        log(label + " -> " + r.kind.http + " " + r.getMessage() + " (" + r.kind.code + ")");
        send(exchange, r.kind.http, "application/json; charset=utf-8",
                JSON.toJSONBytes(body, SerializerFeature.WriteMapNullValue));
    }

    private void serveFile(HttpExchange exchange, String label, String id) throws IOException {
        CampusState.StoredFile file;
        synchronized (state) {
            file = state.files.get(id);
        }
        if (file == null || !file.path.isFile()) {
            log(label + " -> 404");
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        log(label + " -> 200 (" + file.size + " bytes)");
        send(exchange, 200, file.contentType, Files.readAllBytes(file.path.toPath()));
    }

    private void serveDownload(HttpExchange exchange, String label, String name) throws IOException {
        File file = new File(state.downloadDir, name);
        if (name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
            log(label + " -> 404 (no " + file + ")");
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        log(label + " -> 200");
        send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int http, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(http, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
