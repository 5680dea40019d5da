package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Core of the server replacement (stands in for the app's server, whose hosts are all `.example`
 * names and which cannot be had): a small HTTP(S) server on 127.0.0.1:80/443 that answers each
 * endpoint by the last path segment, whatever the host and context path, from in-memory state
 * seeded from JSON files in stubs/server (system property server.dir overrides that folder).
 *
 * How to add endpoints: write a class in package server with a static void init() that calls
 *   Server.route("endpointName", new Server.Handler() { public Object handle(Server.Req r) {...} });
 * (and call it from Server.start()). A handler
 * returns the reply object (serialised by Gson; Server.ok(object) / Server.fail(message) build the
 * usual {success, message, object}), or a Raw. Read params with r.p("name") / r.i("name"), upload
 * parts with r.file("imageFile") (a repeated part name gives "imageFile", "imageFile#2", ...); keep
 * state in static fields loaded with Server.seed("file.json", Type) (one seed file per class); save
 * uploads with Server.saveImage(bytes) (gives an absolute URL). Handlers run one at a time (LOCK).
 * Users: Accounts.user(id) / Accounts.users.
 */
public class Server {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply that is not JSON (pages, images). */
    public static class Raw {
        final byte[] body;
        final String type;
        final int code;

        public Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: form / query / multipart fields and uploaded files. */
    public static class Req {
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, byte[]> files = new HashMap<String, byte[]>();
        public String cookie = "";
        public String path;

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return 0;
            }
        }

        public byte[] file(String name) {
            return files.get(name);
        }

        /** JSESSIONID cookie value, or "". */
        public String session() {
            for (String c : cookie.split(";")) {
                c = c.trim();
                if (c.startsWith("JSESSIONID=")) return c.substring(11);
            }
            return "";
        }
    }

    public static final Object LOCK = new Object();
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Base of every image URL handed out (a host of the hosts file). */
    public static final String IMG = "https://media-bucket.example/server/";

    private static final Map<String, Handler> ROUTES = new HashMap<String, Handler>();
    private static final Map<String, byte[]> UPLOADS = new HashMap<String, byte[]>();
    private static boolean started;

    public static void route(String endpoint, Handler h) {
        ROUTES.put(endpoint, h);
    }

    public static Map<String, Object> ok(Object object) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("success", "1");
        m.put("message", "success");
        m.put("object", object);
        return m;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("success", "0");
        m.put("message", message);
        return m;
    }

    public static File dir() {
        return new File(System.getProperty("server.dir", "stubs/server"));
    }

    /** Reads stubs/server/name as JSON of the given type. */
    public static <T> T seed(String name, Type type) {
        try {
            Reader in = new InputStreamReader(new FileInputStream(new File(dir(), name)), "UTF-8");
            try {
                return GSON.fromJson(in, type);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("seed " + name, e);
        }
    }

    /** Keeps an uploaded image in memory and returns its absolute URL. */
    public static String saveImage(byte[] data) {
        synchronized (UPLOADS) {
            String name = "up" + (UPLOADS.size() + 1) + ".jpg";
            UPLOADS.put(name, data);
            return IMG + "upload/" + name;
        }
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Starts the server in this JVM unless 127.0.0.1:443 already answers. */
    public static synchronized void ensureRunning() {
        if (started) return;
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            s.close();
            started = true;
            return;
        } catch (Exception e) {
            // nothing listens: start here
        }
        start();
    }

    public static synchronized void start() {
        if (started) return;
        Accounts.init();
        Learning.init();
        Classes.init();
        Community.init();
        try {
            String ks = System.getProperty("javax.net.ssl.trustStore", "target/server.jks");
            char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            KeyStore store = KeyStore.getInstance("JKS");
            InputStream in = new FileInputStream(ks);
            store.load(in, pw);
            in.close();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", HANDLER);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
            System.out.println("server: listening on https://127.0.0.1:443/ (key store " + ks + ")");
        } catch (Exception e) {
            throw new RuntimeException("server: cannot start", e);
        }
        started = true;
    }

    /** Calls init() of an endpoint class when it exists (the classes and community parts). */
    private static final HttpHandler HANDLER = new HttpHandler() {
        @Override
        public void handle(HttpExchange ex) {
            try {
                Req r = read(ex);
                String path = r.path;
                String last = path.substring(path.lastIndexOf('/') + 1);
                Object reply;
                Handler h = ROUTES.get(last);
                if (h != null) {
                    synchronized (LOCK) {
                        reply = h.handle(r);
                    }
                } else {
                    reply = file(path, last);
                }
                Raw raw = reply instanceof Raw ? (Raw) reply
                        : new Raw(200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes("UTF-8"));
                ex.getResponseHeaders().set("Content-Type", raw.type);
                ex.sendResponseHeaders(raw.code, raw.body.length);
                ex.getResponseBody().write(raw.body);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    ex.sendResponseHeaders(500, -1);
                } catch (Exception ignored) {
                    // already sent
                }
            } finally {
                ex.close();
            }
        }
    };

    /** Pages (protocol.html, intro.html), placeholder images (stubs/server/img) and uploads, by last path segment. */
    private static Object file(String path, String last) throws Exception {
        if (path.contains("/server/")) {
            byte[] up;
            synchronized (UPLOADS) {
                up = UPLOADS.get(last);
            }
            if (up != null) return new Raw(200, "image/jpeg", up);
            File f = new File(dir(), "img/" + last);
            if (f.isFile()) return new Raw(200, last.endsWith(".gif") ? "image/gif" : "image/png", Files.readAllBytes(f.toPath()));
        } else if (last.endsWith(".html") && new File(dir(), last).isFile()) {
            return new Raw(200, "text/html;charset=utf-8", Files.readAllBytes(new File(dir(), last).toPath()));
        }
        return new Raw(404, "text/plain", ("no " + path).getBytes("UTF-8"));
    }

    private static Req read(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        String c = ex.getRequestHeaders().getFirst("Cookie");
        if (c != null) r.cookie = c;
        form(r, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(r, buf.toByteArray(), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(r, new String(buf.toByteArray(), "UTF-8"));
        }
        return r;
    }

    private static void form(Req r, String s) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) continue;
            r.params.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) throws Exception {
        byte[] sep = ("--" + boundary).getBytes("ISO-8859-1");
        List<Integer> at = new ArrayList<Integer>();
        for (int i = 0; i + sep.length <= body.length; i++) {
            int k = 0;
            while (k < sep.length && body[i + k] == sep[k]) k++;
            if (k == sep.length) at.add(i);
        }
        for (int n = 0; n + 1 < at.size(); n++) {
            int start = at.get(n) + sep.length + 2; // skip CRLF
            int end = at.get(n + 1) - 2;             // drop CRLF before the next boundary
            String part = new String(body, start, Math.max(0, end - start), "ISO-8859-1");
            int hEnd = part.indexOf("\r\n\r\n");
            if (hEnd < 0) continue;
            String head = part.substring(0, hEnd);
            int ni = head.indexOf("name=\"");
            if (ni < 0) continue;
            String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
            int dataStart = start + hEnd + 4;
            byte[] data = new byte[Math.max(0, end - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            if (head.contains("filename=")) {
                String key = name; // repeated parts: name, name#2, name#3...
                for (int k = 2; r.files.containsKey(key); k++) key = name + "#" + k;
                r.files.put(key, data);
            } else r.params.put(name, new String(data, "UTF-8"));
        }
    }
}
