// Stand-in for the heating cloud server's request object: one request as the server received it.
package heating.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What reached the server: method, path (without the leading slash), raw query, body text and
 * headers, plus the values handlers read from them. Tests read the request log through these
 * public members.
 */
public final class Req {

    public final String method;
    public final String path;
    public final String query;
    public final String body;
    public final Map<String, String> headers;
    /** Query parameters, decoded. */
    public final Map<String, String> params;
    /** Values of the route's {name} segments. */
    public final Map<String, String> pathVars = new LinkedHashMap<>();
    /** Parts of a multipart body (name -> part), empty for other bodies. */
    final Map<String, Part> parts = new LinkedHashMap<>();
    /** The logged-in user the access token names, for routes behind the token. */
    JsonObject user;
    private JsonElement json;

    static final class Part {
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Req(String method, String path, String query, String body, Map<String, String> headers) {
        this.method = method;
        this.path = path;
        this.query = query == null ? "" : query;
        this.body = body == null ? "" : body;
        this.headers = Collections.unmodifiableMap(headers);
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : this.query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        this.params = Collections.unmodifiableMap(p);
    }

    /** The body parsed as JSON, or a form body as a JSON object (JsonNull when empty or neither). */
    public JsonElement json() {
        if (json == null) {
            if (headers.getOrDefault("content-type", "").contains("x-www-form-urlencoded")) {
                JsonObject form = new JsonObject();
                new Req(method, path, body, "", headers).params.forEach(form::addProperty);
                json = form;
            } else {
                try {
                    json = body.trim().isEmpty() ? com.google.gson.JsonNull.INSTANCE : unwrap(JsonParser.parseString(body));
                } catch (RuntimeException e) {
                    json = com.google.gson.JsonNull.INSTANCE;
                }
            }
        }
        return json;
    }

    /** The body's JSON object, or an empty one. */
    public JsonObject obj() {
        return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
    }

    /** A value from the query, the path segments or the body's top level; null when absent. */
    public JsonElement get(String key) {
        if (params.containsKey(key)) {
            return new JsonPrimitive(params.get(key));
        }
        if (pathVars.containsKey(key)) {
            return new JsonPrimitive(pathVars.get(key));
        }
        JsonElement e = obj().get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    /** The value as text; "" when absent. */
    public String str(String key) {
        JsonElement e = get(key);
        return e == null ? "" : Store.text(e).trim();
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    public long num(String key, long def) {
        try {
            String s = str(key);
            return s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A list value: a JSON array, a JSON text of one, or a comma-separated text. */
    public List<String> list(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = get(key);
        if (e != null && e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[")) {
                try {
                    e = unwrap(JsonParser.parseString(s));
                } catch (RuntimeException ignored) {
                    s = s.substring(1, s.endsWith("]") ? s.length() - 1 : s.length());
                }
            }
            if (e.isJsonPrimitive()) {
                for (String part : s.split(",")) {
                    if (!part.trim().isEmpty()) {
                        out.add(part.trim().replace("\"", ""));
                    }
                }
                return out;
            }
        }
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(Store.text(x));
            }
        }
        return out;
    }

    /**
     * The page number (from 1) and page size asked for, read from the top level or from a nested
     * page object; def size when none is given.
     */
    public int[] page(int defSize) {
        JsonObject all = new JsonObject();
        for (String nest : new String[]{"pageRequest", "pageBaseReq", "pageReq", "page"}) {
            JsonElement e = obj().get(nest);
            if (e != null && e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                    all.add(m.getKey(), m.getValue());
                }
            }
        }
        long page = -1;
        long size = -1;
        for (String k : new String[]{"pageNumber", "pageNo", "pageNum", "currentPage", "pageIndex", "startPage", "page"}) {
            String v = get(k) != null ? str(k) : all.has(k) ? Store.text(all.get(k)) : "";
            if (page < 0 && v.matches("-?\\d+(\\.0+)?")) {
                page = (long) Double.parseDouble(v);
            }
        }
        for (String k : new String[]{"pageSize", "pageRow", "size", "rows", "limit"}) {
            String v = get(k) != null ? str(k) : all.has(k) ? Store.text(all.get(k)) : "";
            if (size < 0 && v.matches("\\d+(\\.0+)?")) {
                size = (long) Double.parseDouble(v);
            }
        }
        return new int[]{(int) Math.max(1, page), (int) (size <= 0 ? defSize : Math.min(size, Integer.MAX_VALUE))};
    }

    /**
     * Undoes what serializing android's org.json classes with Gson leaves: {"nameValuePairs":{..}}
     * for a JSONObject and {"values":[..]} for a JSONArray.
     */
    static JsonElement unwrap(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 1 && o.has("nameValuePairs") && o.get("nameValuePairs").isJsonObject()) {
                return unwrap(o.get("nameValuePairs"));
            }
            if (o.size() == 1 && o.has("values") && o.get("values").isJsonArray()) {
                return unwrap(o.get("values"));
            }
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                out.add(m.getKey(), unwrap(m.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(unwrap(x));
            }
            return out;
        }
        return e;
    }

    @Override
    public String toString() {
        return method + " /" + path + (query.isEmpty() ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
    }
}
