package schoolserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Part of the school server stand-in (see SchoolServer): one request's fields, the server's tables and its address. */
final class Request {

    final Store db;
    final String base;
    private final Map<String, String> fields;

    Request(Store db, Map<String, String> fields, String base) {
        this.db = db;
        this.fields = fields;
        this.base = base;
    }

    /** The field's value; "" when the app did not send it (Retrofit leaves out null fields). */
    String f(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    /**
     * Columns and their values taken from the request: each spec is "Column" (the field of the same
     * name) or "Column=Field".
     */
    Map<String, String> values(String... specs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String spec : specs) {
            int eq = spec.indexOf('=');
            m.put(eq < 0 ? spec : spec.substring(0, eq), f(eq < 0 ? spec : spec.substring(eq + 1)));
        }
        return m;
    }
}
