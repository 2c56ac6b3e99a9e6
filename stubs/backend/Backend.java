/*
 * Stand-in for the app's own backend, which can't be had: one small HTTP server with in-memory state,
 * seeded from stubs/backend/seed.json. The app reaches it with its URLs unchanged: start() sets the JVM's
 * proxy settings (http.proxyHost/http.proxyPort) to this server, so every http:// request of the app
 * arrives here and is dispatched on its path (and on its host where two hosts share a path).
 * Signed parameters (md5...=) are the 3DES hex that sign.Signer makes; they are decoded with the same key.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Backend {

    /** The key that sign.TripleDes encrypts with. */
    private static final String KEY = "REPLACE_WITH_3DES_KEY_24";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;

    /** State and routes; made once per start. */
    static Store store;

    /**
     * Starts the server once per JVM on a free loopback port and points the JVM's http proxy at it (and its
     * https proxy at the Tunnel in front of it).
     * Returns the port.
     */
    public static synchronized int start() throws IOException {
        String running = System.getProperty("backend.port");
        if (running != null) {
            return Integer.parseInt(running);
        }
        store = new Store(loadSeed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", Backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        int port = server.getAddress().getPort();
        System.setProperty("backend.port", String.valueOf(port));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            Tunnel.start(port);
        } catch (Exception e) {
            throw new IOException("https tunnel", e);
        }
        return port;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend stand-in on 127.0.0.1:" + start());
    }

    static JsonObject loadSeed() throws IOException {
        File f = new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        byte[] bytes;
        if (f.exists()) {
            bytes = Files.readAllBytes(f.toPath());
        } else {
            InputStream in = Backend.class.getResourceAsStream("seed.json");
            if (in == null) {
                throw new IOException("no seed: " + f);
            }
            bytes = readAll(in);
        }
        return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), JsonObject.class);
    }

    /** One request: where it went and its parameters (query and form), md5 ones decoded. */
    public static class Req {
        public String method;
        public String host;
        public String path;
        public String body = "";
        public final Map<String, String> params = new LinkedHashMap<>();
        /** md5xxx parameters decoded and split at ':' into their positional values. */
        public final Map<String, List<String>> signed = new LinkedHashMap<>();

        public String param(String name) {
            return params.get(name);
        }

        /** The i-th value of the first signed parameter (or of the one named). */
        public String arg(int i) {
            for (List<String> values : signed.values()) {
                return i < values.size() ? values.get(i) : null;
            }
            return null;
        }

        public String arg(String name, int i) {
            List<String> values = signed.get(name);
            return values != null && i < values.size() ? values.get(i) : null;
        }
    }

    private static final java.util.concurrent.atomic.AtomicInteger BUSY = new java.util.concurrent.atomic.AtomicInteger();

    /** How many requests are being answered right now. */
    public static int busy() {
        return BUSY.get();
    }

    static void handle(HttpExchange ex) throws IOException {
        BUSY.incrementAndGet();
        try {
            answer(ex);
        } finally {
            BUSY.decrementAndGet();
        }
    }

    private static void answer(HttpExchange ex) throws IOException {
        Req req = new Req();
        String out;
        try {
            URI uri = ex.getRequestURI();
            req.method = ex.getRequestMethod();
            req.host = uri.getHost() != null ? uri.getHost() : hostHeader(ex);
            req.path = uri.getRawPath();
            parseParams(uri.getRawQuery(), req);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                if (type != null && type.startsWith("multipart/")) {
                    Multipart.parse(body, type, req);
                } else {
                    req.body = new String(body, StandardCharsets.UTF_8);
                    if (req.body.trim().startsWith("{")) {
                        for (Map.Entry<String, com.google.gson.JsonElement> e : GSON.fromJson(req.body, JsonObject.class).entrySet()) {
                            put(req, e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                        }
                    } else {
                        parseParams(req.body, req);
                    }
                }
            }
            if (Boolean.getBoolean("backend.log")) {
                System.out.println("backend: " + req.method + " " + req.host + req.path + " " + req.params + " " + req.signed);
            }
            Object result = store.dispatch(req);
            if (result instanceof Store.Bytes) {
                send(ex, 200, ((Store.Bytes) result).type, ((Store.Bytes) result).data);
                return;
            }
            out = result instanceof String ? (String) result : GSON.toJson(result);
        } catch (Store.NotFound e) {
            // answered as the app's error envelope, which its clients read only from a 200 answer
            System.out.println("backend: no route for " + req.host + req.path);
            out = GSON.toJson(Store.fail("no such path: " + req.path));
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(Store.fail(String.valueOf(e)));
        }
        send(ex, 200, "application/json;charset=UTF-8", out.getBytes(StandardCharsets.UTF_8));
    }

    private static String hostHeader(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h == null ? "" : h.replaceAll(":\\d+$", "");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    static void parseParams(String raw, Req req) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            put(req, decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** URL-decodes leniently: a stray '%' is kept as it is. */
    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** md5... parameters, and the nameless ones some callers send, carry the signed values. */
    static void put(Req req, String name, String value) {
        req.params.put(name, value);
        if (name.startsWith("md5") || name.isEmpty()) {
            req.signed.put(name, new ArrayList<>(Arrays.asList(decrypt(value).split(":", -1))));
        }
    }

    /** What sign.TripleDes.encrypt makes: upper-case hex of DESede with the key (the self-check signs with it). */
    static String encrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("DESede");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DESede"));
            StringBuilder sb = new StringBuilder();
            for (byte b : c.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reverses sign.TripleDes.encrypt: upper-case hex of DESede with the same key. */
    static String decrypt(String hex) {
        if (hex.isEmpty() || hex.length() % 16 != 0 || !hex.matches("[0-9A-Fa-f]+")) {
            return hex;
        }
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher c = Cipher.getInstance("DESede");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DESede"));
            return new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return hex; // not signed after all: taken as it is
        }
    }
}
