package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for every server the SDK calls (statistics, game service, sign-in, pay, in-game pages).
 * The hosts the code names resolve to 127.0.0.1 through stubs/hosts (-Djdk.net.hosts.file); this
 * server answers on 127.0.0.1:80 and :443 (another loopback address by -Dstubs.address, with a hosts file to match) (certificate from stubs/prepare), one handler per
 * endpoint group, keeping its state in memory. One server serves the whole JVM: Robolectric may
 * load this class more than once, so the running server and its request log are kept in
 * System properties, whose values are JDK types.
 */
public final class StubServer {

    /** A request as the handlers see it. */
    public static final class Request {
        public final String method, host, path, query;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(HttpExchange ex, byte[] body) {
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getRawQuery();
            headers = ex.getRequestHeaders();
            this.body = body;
            parse(query, params);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(text(), params);
            }
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        private static void parse(String q, Map<String, String> into) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i);
                String v = i < 0 ? "" : kv.substring(i + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    /** An answer: status, headers and body. */
    public static final class Response {
        public final int status;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        public Response(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        public static Response json(String json) {
            Response r = new Response(200, json.getBytes(StandardCharsets.UTF_8));
            r.headers.put("Content-Type", "application/json;charset=UTF-8");
            return r;
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static final String KEY = "stubs.server";
    private static final String LOG = "stubs.server.log";

    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private StubServer() {
        // One line per area registers its handlers.
        StatsStub.register(this);
        GameServiceStub.register(this);
        AccountStub.register(this);
        PlatformStub.register(this);
        FloatWindowStub.register(this);
        BusinessStub.register(this);
        OlderPagesStub.register(this);
    }

    /** Starts the server once per JVM; later calls find it running. */
    public static synchronized void start() {
        if (System.getProperties().get(KEY) != null) return;
        try {
            StubServer server = new StubServer();
            String address = System.getProperty("stubs.address", "127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 50);
            http.createContext("/", server::serve);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", server::serve);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
            System.getProperties().put(KEY, http);
            System.getProperties().put(LOG, Collections.synchronizedList(new ArrayList<String>()));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start (ports 80/443 need root)", e);
        }
    }

    /** Routes requests whose path starts with prefix (on any host) to handler; the longest prefix wins. */
    public void route(String prefix, Handler handler) {
        routes.put(prefix, handler);
    }

    /** Each request received so far, as "METHOD host/path?query". */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        Object log = System.getProperties().get(LOG);
        return log == null ? new ArrayList<>() : new ArrayList<>((List<String>) log);
    }

    @SuppressWarnings("unchecked")
    private void serve(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Request req = new Request(ex, body);
        ((List<String>) System.getProperties().get(LOG)).add(req.method + " " + req.host + req.path
                + (req.query == null ? "" : "?" + req.query));
        Handler handler = null;
        int best = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (req.path.startsWith(e.getKey()) && e.getKey().length() > best) {
                handler = e.getValue();
                best = e.getKey().length();
            }
        }
        Response res;
        try {
            res = handler == null ? new Response(404, new byte[0]) : handler.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            res = new Response(500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        res.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/stubs/server.jks"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
