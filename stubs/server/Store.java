/*
 * Stands in for the app's backend: its data. Part of the stand-in server (see BackendServer); keeps
 * every table in memory as JSON objects shaped like the app's models, loaded from the seed file, plus
 * the relations users make (likes, follows, favourites, joins, votes, reads) and the uploaded files.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Set<String> marks = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();

    /** Loads the seed text: each top-level array is a table; "files" maps object keys to text content. */
    Store(String seedJson) {
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            } else if (e.getKey().equals("files")) {
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        for (JsonObject m : table("marks")) marks.add(m.get("key").getAsString());
    }

    /** The rows of a table (created empty on first use); the list is live. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toCollection(ArrayList::new));
    }

    /** The uploaded file stored under this object key, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    public synchronized JsonObject byId(String table, int id) {
        for (JsonObject o : table(table)) if (i(o, "id") == id) return o;
        return null;
    }

    public synchronized JsonObject first(String table, String field, String value) {
        for (JsonObject o : table(table)) if (value != null && value.equals(s(o, field))) return o;
        return null;
    }

    /** Adds a row with the next free id of its table and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject o : table(table)) max = Math.max(max, i(o, "id"));
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, int id) {
        return table(table).removeIf(o -> i(o, "id") == id);
    }

    // Relations: kind (like, follow, collect, join, ...) of a user to a target.

    public synchronized boolean has(String kind, int uid, Object target) {
        return marks.contains(kind + ":" + uid + ":" + target);
    }

    /** Sets or clears a relation; true when that changed something. */
    public synchronized boolean mark(String kind, int uid, Object target, boolean on) {
        String key = kind + ":" + uid + ":" + target;
        return on ? marks.add(key) : marks.remove(key);
    }

    /** Targets that a user has the relation with. */
    public synchronized List<String> targets(String kind, int uid) {
        String prefix = kind + ":" + uid + ":";
        return marks.stream().filter(k -> k.startsWith(prefix)).map(k -> k.substring(prefix.length()))
                .sorted().collect(Collectors.toList());
    }

    /** Users that have the relation with a target. */
    public synchronized List<Integer> holders(String kind, Object target) {
        String suffix = ":" + target;
        List<Integer> out = new ArrayList<>();
        for (String k : marks) {
            if (k.startsWith(kind + ":") && k.endsWith(suffix)) {
                String mid = k.substring(kind.length() + 1, k.length() - suffix.length());
                if (!mid.contains(":")) out.add(Integer.parseInt(mid));
            }
        }
        out.sort(Comparator.naturalOrder());
        return out;
    }

    // Field access with defaults, tolerant of numbers sent as strings and of JSON nulls.

    public static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : (int) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return (long) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Adds n to an integer field and returns the new value (never below 0). */
    public static int add(JsonObject o, String k, int n) {
        int v = Math.max(0, i(o, k) + n);
        o.addProperty(k, v);
        return v;
    }
}
