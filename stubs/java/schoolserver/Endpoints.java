package schoolserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the school server stand-in (see SchoolServer): the common shapes of endpoints, so that most
 * are one registration. Column specs are "Column" (the request field of the same name) or
 * "Column=Field".
 */
final class Endpoints {

    private Endpoints() {
    }

    /** The reply the app reads as success "1" (or "0"), to which an endpoint adds its fields. */
    static Map<String, Object> reply(boolean success) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success ? "1" : "0");
        return m;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> m = reply(false);
        m.put("message", message);
        return m;
    }

    /**
     * The rows of the table matching the request's fields (a row's "All" matches any value), as a list
     * under the reply key, which is always present; success is "1" when there are rows.
     */
    static Endpoint list(String table, String key, String... where) {
        return r -> {
            List<Map<String, String>> rows = r.db.select(table, r.values(where));
            Map<String, Object> m = reply(!rows.isEmpty());
            m.put(key, rows);
            return m;
        };
    }

    /** The first matching row's columns at the top of the reply with success "1"; without one, success "0". */
    static Endpoint row(String table, String... where) {
        return r -> {
            List<Map<String, String>> rows = r.db.select(table, r.values(where));
            Map<String, Object> m = reply(!rows.isEmpty());
            if (!rows.isEmpty()) {
                m.putAll(rows.get(0));
            }
            return m;
        };
    }

    /** Makes the given columns, when they hold a path on this server, full addresses. */
    static List<Map<String, String>> urls(Request r, List<Map<String, String>> rows, String... columns) {
        for (Map<String, String> row : rows) {
            for (String c : columns) {
                String v = row.get(c);
                if (v != null && !v.isEmpty() && !v.startsWith("http")) {
                    row.put(c, r.base + v);
                }
            }
        }
        return rows;
    }

    /** The student the request's User_Id names, with the class and division rows joined in; null for none. */
    static Map<String, String> student(Request r) {
        Map<String, String> st = r.db.find("students", "Std_Id", r.f("User_Id"));
        if (st != null) {
            r.db.join(st, "classes", "Cls_Id");
            r.db.join(st, "divisions", "Div_Id");
        }
        return st;
    }

    /** Keeps Base64 bytes the app sent as a file at the path (table files), which this server serves. */
    static void keep(Request r, String path, String base64) {
        Map<String, String> file = new LinkedHashMap<>();
        file.put("Path", path);
        file.put("Content", base64.replaceAll("\\s", ""));
        r.db.insert("files", file);
    }

    /** Stores a row of the request's fields; success "1". */
    static Endpoint insert(String table, String... columns) {
        return r -> {
            r.db.insert(table, r.values(columns));
            return reply(true);
        };
    }

    /**
     * Sets the columns on the row holding the request's key values (keys: comma-separated specs), or
     * adds that row; success "1".
     */
    static Endpoint save(String table, String keys, String... columns) {
        return r -> {
            r.db.save(table, r.values(keys.split(",")), r.values(columns));
            return reply(true);
        };
    }
}
