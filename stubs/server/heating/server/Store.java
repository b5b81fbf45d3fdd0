// Stand-in for the heating cloud server's database: an in-memory JSON store of named collections.
package heating.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The store is one JSON object whose members are collections (JSON arrays of records). Records
 * are found by their "id" member or by any other member; every read and write holds the store's
 * lock, so tests may look while the server answers.
 */
public final class Store {

    static final String SEED = "heating/server/seed.json";

    private final JsonObject root;

    Store(JsonObject root) {
        this.root = root;
    }

    /**
     * A fresh store read from the seed file: the class path first, then the file beside this
     * source (stubs/server/heating/server/seed.json) found from the working folder or from the
     * compiled classes' folder (target/test-classes -> the project root).
     */
    static Store seeded() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in != null) {
                return new Store(read(new InputStreamReader(in, StandardCharsets.UTF_8)));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (File base : new File[]{new File(System.getProperty("user.dir")), classesRoot()}) {
            for (File dir = base; dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/" + SEED);
                if (f.isFile()) {
                    try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                        return new Store(read(r));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("seed file not found: stubs/server/" + SEED);
    }

    private static JsonObject read(Reader r) {
        return JsonParser.parseReader(r).getAsJsonObject();
    }

    private static File classesRoot() {
        try {
            return new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException | RuntimeException e) {
            return null;
        }
    }

    /** The collection itself (created empty when missing); hold {@link #lock()} while iterating it. */
    public JsonArray collection(String name) {
        synchronized (root) {
            if (!root.has(name) || !root.get(name).isJsonArray()) {
                root.add(name, new JsonArray());
            }
            return root.getAsJsonArray(name);
        }
    }

    /** The lock every handler holds while it reads or changes the store. */
    public Object lock() {
        return root;
    }

    /** A snapshot list of the collection's records (the records themselves, not copies). */
    public List<JsonObject> all(String name) {
        synchronized (root) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : collection(name)) {
                list.add(e.getAsJsonObject());
            }
            return list;
        }
    }

    /** The first record whose member equals value (compared as text), or null. */
    public JsonObject find(String name, String member, Object value) {
        synchronized (root) {
            for (JsonObject o : all(name)) {
                if (value != null && o.has(member) && !o.get(member).isJsonNull()
                        && text(o.get(member)).equals(String.valueOf(value))) {
                    return o;
                }
            }
            return null;
        }
    }

    /** The record with this id, or null. */
    public JsonObject byId(String name, Object id) {
        return find(name, "id", id);
    }

    /** Adds the record, giving it the next numeric id when it has none; returns it. */
    public JsonObject add(String name, JsonObject record) {
        synchronized (root) {
            if (!record.has("id")) {
                record.addProperty("id", nextId(name));
            }
            collection(name).add(record);
            return record;
        }
    }

    /** Removes the record with this id; true when one was there. */
    public boolean remove(String name, Object id) {
        synchronized (root) {
            JsonObject o = byId(name, id);
            return o != null && collection(name).remove(o);
        }
    }

    /** One more than the largest numeric id in the collection. */
    public long nextId(String name) {
        synchronized (root) {
            long max = 0;
            for (JsonObject o : all(name)) {
                if (o.has("id") && o.get("id").isJsonPrimitive() && o.get("id").getAsJsonPrimitive().isNumber()) {
                    max = Math.max(max, o.get("id").getAsLong());
                }
            }
            return max + 1;
        }
    }

    /** The whole store as JSON text. */
    @Override
    public String toString() {
        synchronized (root) {
            return root.toString();
        }
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            return e.getAsJsonPrimitive().isNumber() ? numText(e.getAsDouble()) : e.getAsString();
        }
        return e.toString();
    }

    static String numText(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
    }
}
