// Part of the backend stand-in (see Backend): the in-memory state seeded from seed.json, the route registry, the answer envelopes and the helpers the route files share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    static class NotFound extends Exception {
    }

    /** A raw answer (an image, a page) with its content type. */
    static class Bytes {
        final String type;
        final byte[] data;

        Bytes(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    interface Route {
        Object handle(Backend.Req req) throws Exception;
    }

    /** A 1x1 PNG, the answer for every picture the app loads. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    /** The tables: name -> rows, each row a JSON object whose keys are the entities' field names. */
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Codes sent by SMS (phone -> code) and shown as pictures (md5 of the phone -> code). */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> imageCodes = new HashMap<>();
    private int nextId = 5000;
    /** The account routes; the other areas use their helpers (ledgers, notices). */
    Users users;

    Store(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonArray() && (v.getAsJsonArray().size() == 0 || v.getAsJsonArray().get(0).isJsonObject())) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : v.getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
        users = new Users(this);
        new Shop(this);
        new Community(this);
        new Media(this);
        new Outside(this);
    }

    /** A route by the path's last two segments ("UserEvent/isSign"), by its full path, or by "host|path". */
    void route(String key, Route route) {
        routes.put(key, route);
    }

    /** The route registered under a key ("UserCenterEvent/getShoppingCar"). */
    Route routeOf(String key) {
        return routes.get(key);
    }

    synchronized Object dispatch(Backend.Req req) throws Exception {
        String path = req.path.replaceAll("/+$", "");
        Route r = routes.get(req.host + "|" + path);
        if (r == null) {
            r = routes.get(path);
        }
        if (r == null) {
            String[] seg = path.split("/");
            if (seg.length >= 2) {
                r = routes.get(seg[seg.length - 2] + "/" + seg[seg.length - 1]);
            }
        }
        if (r == null) {
            r = routes.get(req.host + "|*");
        }
        if (r == null) {
            r = fileRoute(path);
        }
        if (r == null) {
            throw new NotFound();
        }
        return r.handle(req);
    }

    /** Pictures, videos and web pages: small bytes of the right kind. */
    private Route fileRoute(String path) {
        final String p = path.toLowerCase();
        if (p.matches(".*\\.(mp4|flv|m3u8|3gp|mp3|apk)$")) {
            return req -> new Bytes("video/mp4", new byte[16]);
        }
        if (p.matches(".*\\.(png|jpg|jpeg|gif|webp|bmp)$") || p.contains("/app/") || p.contains("/banner/")) {
            return req -> new Bytes("image/png", PNG);
        }
        if (p.endsWith(".html") || p.endsWith(".htm") || p.isEmpty() || p.equals("/")) {
            return req -> new Bytes("text/html;charset=UTF-8",
                    ("<html><body>" + req.host + req.path + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    // ---- envelopes ----

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("message", "OK");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    // ---- tables ----

    List<JsonObject> t(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : t(table)) {
            if (value.equals(s(row, key))) {
                return row;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : t(table)) {
            if (value != null && value.equals(s(row, key))) {
                out.add(row);
            }
        }
        return out;
    }

    JsonObject insert(String table, JsonObject row) {
        t(table).add(row);
        return row;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    // ---- users ----

    JsonObject user(String id) {
        return find("users", "user_id", id);
    }

    /**
     * Some callers sign the user id and a number run together ("10001" + "2"): the user id is the
     * longest known id the text starts with; returns {user id, rest}.
     */
    String[] splitUser(String joined) {
        String best = null;
        if (joined != null) {
            for (JsonObject u : t("users")) {
                String id = s(u, "user_id");
                if (joined.startsWith(id) && (best == null || id.length() > best.length())) {
                    best = id;
                }
            }
        }
        if (best == null) {
            return new String[]{joined, ""};
        }
        return new String[]{best, joined.substring(best.length())};
    }

    // ---- json helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) {
                a.add(el(o));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String s(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String key, String dflt) {
        String v = s(o, key);
        return v == null ? dflt : v;
    }

    static double d(JsonObject o, String key) {
        return toD(s(o, key));
    }

    static int i(JsonObject o, String key) {
        return (int) toD(s(o, key));
    }

    static double toD(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int toI(String v, int dflt) {
        try {
            return v == null || v.trim().isEmpty() ? dflt : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Money as the app shows it: two decimals. */
    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** A copy of a row with only the keys named (missing ones as null), plus renames "to=from". */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            int eq = k.indexOf('=');
            String to = eq < 0 ? k : k.substring(0, eq);
            String from = eq < 0 ? k : k.substring(eq + 1);
            JsonElement v = row == null ? null : row.get(from);
            o.add(to, v == null ? JsonNull.INSTANCE : v.deepCopy());
        }
        return o;
    }

    /** One page of rows; page numbers start at 1 (0 is taken as 1). */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The page number a request names: the pagenum/page/pageNo parameter, else the signed value given. */
    static int pageOf(Backend.Req req, String signedValue) {
        for (String name : new String[]{"pagenum", "page", "pageNo", "pageNum", "pageIndex"}) {
            if (req.param(name) != null) {
                return toI(req.param(name), 1);
            }
        }
        return toI(signedValue, 1);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String md5(String text) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first of the values that is set (not null and not empty); else the last one (the default). */
    static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return values.length == 0 ? null : values[values.length - 1];
    }
}
