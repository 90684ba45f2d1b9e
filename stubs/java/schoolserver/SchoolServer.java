package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the school's PHP server (phpfiles/ver2/*.php, tblNameNewV1/*.php) and the bus-tracking
 * service (busUrlList.php, /live-track), which cannot be had. A small HTTP server on 127.0.0.1: the last
 * segment of the path names the endpoint, the fields come from the query string and the form-encoded
 * body, and each endpoint computes its JSON reply from the tables of stubs/data/school-seed.json, kept
 * in memory per server (what a write endpoint stores, the read endpoints return afterwards).
 * Needs no Android class. Run: java -cp <classes>:<gson>:stubs/data schoolserver.SchoolServer [port]
 */
public final class SchoolServer {

    /** The endpoint areas; a new area is one class with a static register(SchoolServer) added here. */
    private static void registerAreas(SchoolServer s) {
        LoginEndpoints.register(s);
        HomeEndpoints.register(s);
        AccountEndpoints.register(s);
        StudyEndpoints.register(s);
        InteractEndpoints.register(s);
        InfoEndpoints.register(s);
        ActivitiesEndpoints.register(s);
        StaffEndpoints.register(s);
        BackgroundEndpoints.register(s);
    }

    volatile Store db = Store.seed();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;

    private SchoolServer(int port) throws IOException {
        registerAreas(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    /** Starts a server with a fresh copy of the seed data; port 0 takes a free port. */
    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** A table's rows as they stand: what the app stored. */
    public List<Map<String, String>> rows(String table) {
        return db.select(table, new HashMap<String, String>());
    }

    /** Sets the columns on the row holding the key values, or adds that row: data the seed cannot know, such as today's date. */
    public void save(String table, Map<String, String> key, Map<String, String> columns) {
        db.save(table, key, columns);
    }

    /** Back to a fresh copy of the seed data. */
    public void reset() {
        db = Store.seed();
    }

    public void stop() {
        http.stop(0);
    }

    /** Used by the areas' register methods; a name registered twice is a mistake. */
    void add(String name, Endpoint endpoint) {
        if (endpoints.put(name, endpoint) != null) {
            throw new IllegalStateException("Endpoint registered twice: " + name);
        }
    }

    private void answer(HttpExchange x) throws IOException {
        int code = 200;
        Object reply;
        try {
            String path = x.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> fields = new LinkedHashMap<>();
            form(x.getRequestURI().getRawQuery(), fields);
            String type = x.getRequestHeaders().getFirst("Content-Type");
            String body = new String(readAll(x.getRequestBody()), "UTF-8");
            if (type == null || type.contains("x-www-form-urlencoded")) {
                form(body, fields);
            }
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null && db.find("files", "Path", path.substring(1)) != null) { // a stored file: its bytes
                fields.put("Path", path.substring(1));
                endpoint = endpoints.get("files");
            }
            if (endpoint == null) {
                code = 404;
                reply = Endpoints.fail("No such endpoint: " + name);
            } else {
                reply = endpoint.answer(new Request(db, fields, url()));
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = Endpoints.fail(e.toString());
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply : gson.toJson(reply).getBytes("UTF-8");
        x.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        x.sendResponseHeaders(code, out.length);
        OutputStream os = x.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void form(String text, Map<String, String> fields) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("school.port", "8080"));
        SchoolServer server = start(port);
        System.out.println("School server at " + server.url());
    }
}
