// Stand-in for the heating cloud server's service layer: what every family of endpoints shares.
package heating.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/** Base of the endpoint families: routing, store access, JSON building, paging and dates. */
abstract class Api {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final String DAY = "yyyy-MM-dd";

    final HeatingServer server;
    final Store store;

    Api(HeatingServer server) {
        this.server = server;
        this.store = server.store();
    }

    abstract void register();

    /** A route behind the access token. */
    void route(String method, String pattern, HeatingServer.Handler h) {
        server.route(method, pattern, true, h);
    }

    /** A route open without a token. */
    void open(String method, String pattern, HeatingServer.Handler h) {
        server.route(method, pattern, false, h);
    }

    static HeatingServer.ApiError error(int code, String desc) {
        return new HeatingServer.ApiError(code, desc);
    }

    // ---- JSON ----

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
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
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(Collection<?> items) {
        return (JsonArray) json(items);
    }

    static String s(JsonObject o, String k) {
        return o == null ? "" : Store.text(o.get(k));
    }

    static double d(JsonObject o, String k) {
        try {
            String v = s(o, k);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v.equals("true") || v.equals("1");
    }

    static JsonObject o(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(Store.text(e));
            }
        }
        return out;
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    /** Copies the record (deep), so an answer can be shaped without changing the store. */
    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    // ---- paging ----

    /**
     * One page of rows as the page objects of the models read it: pageNumber, pageSize,
     * totalElements, totalPages, result (and currentPage, totalPage, count).
     */
    static JsonObject page(List<? extends JsonElement> rows, int[] pg) {
        int number = pg[0];
        int size = pg[1];
        int from = (int) Math.min(rows.size(), (long) (number - 1) * size);
        int to = (int) Math.min(rows.size(), (long) from + size);
        int pages = rows.isEmpty() ? 0 : (int) ((rows.size() + (long) size - 1) / size);
        return obj("pageNumber", number, "pageSize", size, "totalElements", rows.size(), "totalPages", pages,
                "currentPage", number, "totalPage", pages, "count", rows.size(),
                "result", arr(rows.subList(from, to)));
    }

    // ---- projects and users ----

    /** The project a request names by projectNo (or projectId: a project number or a numeric id). */
    JsonObject project(Req r) {
        JsonObject p = null;
        if (r.has("projectNo")) {
            p = store.find("projects", "projectNo", r.str("projectNo"));
        }
        if (p == null && r.has("projectId")) {
            p = store.find("projects", "projectNo", r.str("projectId"));
            if (p == null) {
                p = store.byId("projects", r.str("projectId"));
            }
        }
        if (p == null && r.user != null) {
            p = store.find("projects", "projectNo", s(r.user, "projectNo"));
        }
        if (p == null) {
            throw error(404, "项目不存在");
        }
        return p;
    }

    JsonObject projectNo(String projectNo) {
        JsonObject p = store.find("projects", "projectNo", projectNo);
        if (p == null) {
            throw error(404, "项目不存在");
        }
        return p;
    }

    /** The records of a collection that belong to the project. */
    List<JsonObject> of(String collection, JsonObject project) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.all(collection)) {
            if (s(o, "projectNo").equals(s(project, "projectNo"))) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject user(Object userId) {
        return store.byId("users", userId);
    }

    // ---- dates ----

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String now() {
        return format(System.currentTimeMillis(), TIME);
    }

    /** Epoch millis of a time given as millis or as a date text in one of the usual forms; null if none. */
    static Long time(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        if (t.matches("\\d{11,}(\\.0+)?")) {
            return (long) Double.parseDouble(t);
        }
        for (String p : new String[]{TIME, "yyyy-MM-dd HH:mm", DAY, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd",
                "yyyy.MM.dd", "yyyyMMdd", "yyyy年MM月dd日", "yyyy-MM", "yyyy/MM", "yyyy年MM月", "yyyyMM"}) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            try {
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                Date d = f.parse(t, pos);
                if (d != null && pos.getIndex() == t.length()) {
                    return d.getTime();
                }
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** A day key as "yyyy-MM-dd", or a month key as "yyyy-MM" when only a month is given; "" if none. */
    static String dayKey(String text) {
        Long t = time(text);
        if (t == null) {
            return "";
        }
        String digits = text.replaceAll("\\D", "");
        boolean monthOnly = !text.trim().matches("\\d{11,}(\\.0+)?") && digits.length() == 6;
        return format(t, monthOnly ? "yyyy-MM" : DAY);
    }

    static long millis(String text) throws ParseException {
        Long t = time(text);
        if (t == null) {
            throw new ParseException(text, 0);
        }
        return t;
    }
}
