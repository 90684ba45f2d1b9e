package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Part of the school server stand-in (see SchoolServer): its tables, read from the seed
 * /school-seed.json (stubs/data) when a server starts, then kept in memory. A table is a list of rows,
 * a row maps column names to string values. Callers get copies of the rows.
 */
final class Store {

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    static Store seed() {
        InputStream in = Store.class.getResourceAsStream("/school-seed.json");
        if (in == null) {
            throw new IllegalStateException("school-seed.json is not on the class path");
        }
        JsonObject root = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        Store store = new Store();
        for (Map.Entry<String, JsonElement> table : root.entrySet()) {
            if (!table.getValue().isJsonArray()) {
                continue; // a note, such as "_about"
            }
            for (JsonElement e : table.getValue().getAsJsonArray()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                    row.put(c.getKey(), c.getValue().getAsString());
                }
                store.table(table.getKey()).add(row);
            }
        }
        return store;
    }

    private List<Map<String, String>> table(String name) {
        List<Map<String, String>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Rows whose columns hold the wanted values; a row's "All" matches any value (a row meant for everyone). */
    synchronized List<Map<String, String>> select(String table, Map<String, String> where) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            boolean match = true;
            for (Map.Entry<String, String> w : where.entrySet()) {
                String v = row.get(w.getKey());
                match &= w.getValue().equals(v) || "All".equals(v);
            }
            if (match) {
                found.add(new LinkedHashMap<>(row));
            }
        }
        return found;
    }

    /** The first row holding exactly the given column/value pairs, or null. */
    synchronized Map<String, String> find(String table, String... columnValue) {
        for (Map<String, String> row : table(table)) {
            boolean match = true;
            for (int i = 0; i < columnValue.length; i += 2) {
                match &= Objects.equals(columnValue[i + 1], row.get(columnValue[i]));
            }
            if (match) {
                return new LinkedHashMap<>(row);
            }
        }
        return null;
    }

    /** Adds to the row the columns of the table's first row holding the same value in the column. */
    void join(Map<String, String> row, String table, String column) {
        Map<String, String> other = find(table, column, row.get(column));
        if (other != null) {
            row.putAll(other);
        }
    }

    synchronized void insert(String table, Map<String, String> row) {
        table(table).add(new LinkedHashMap<>(row));
    }

    /** Sets the values on the rows holding exactly the key's values; with none, adds a row of key and values. */
    synchronized void save(String table, Map<String, String> key, Map<String, String> values) {
        boolean found = false;
        for (Map<String, String> row : table(table)) {
            if (row.entrySet().containsAll(key.entrySet())) {
                row.putAll(values);
                found = true;
            }
        }
        if (!found) {
            Map<String, String> row = new LinkedHashMap<>(key);
            row.putAll(values);
            table(table).add(row);
        }
    }

    /** One more than the largest number in the column. */
    synchronized String nextId(String table, String column) {
        long max = 0;
        for (Map<String, String> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.get(column)));
            } catch (NumberFormatException e) {
                // not a number: not an id
            }
        }
        return String.valueOf(max + 1);
    }
}
