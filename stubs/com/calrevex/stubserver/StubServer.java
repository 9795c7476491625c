package com.calrevex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's servers, which can't be had here: a plain HTTP server on 127.0.0.1 that
 * answers each path with the data that a run or a test gives it, and answers 404 with a message
 * naming the method and path when it has none. It holds no data of its own.
 *
 * Data comes from answer(...) calls of a test, or from a directory: the file dir/a/b.json (or
 * dir/a/b) answers the path /a/b, as application/json. The query string plays no part in the
 * match, so the common parameters that the app adds to every request don't matter.
 *
 * The app reaches it through the setting mock_host (SharedPreferences file mock_config, or the
 * system property mock_host) together with its own mock switches; see the README.
 *
 * Run alone: java -cp CLASSES com.calrevex.stubserver.StubServer [port] [data-dir]
 * (port 8080 and the directory stub-data by default).
 */
public final class StubServer {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final LinkedBlockingQueue<RecordedRequest> received = new LinkedBlockingQueue<>();
    private final List<RecordedRequest> log = Collections.synchronizedList(new ArrayList<RecordedRequest>());
    private volatile File dataDir;
    private volatile boolean printRequests;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on this port of 127.0.0.1 (0 for any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stub-data");
        StubServer stub = start(port);
        stub.loadDirectory(dir);
        stub.printRequests = true;
        System.out.println("stub server on " + stub.hostAndPort() + ", data from " + dir.getAbsolutePath());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the mock_host setting, e.g. 127.0.0.1:8080. */
    public String hostAndPort() {
        return "127.0.0.1:" + port();
    }

    /** The full URL of a path on this server. */
    public String url(String path) {
        return "http://" + hostAndPort() + (path.startsWith("/") ? path : "/" + path);
    }

    /** Answers the path (any method) with this JSON and status 200. */
    public void answer(String path, String json) {
        answer(null, path, 200, "application/json; charset=UTF-8", json);
    }

    /** Answers the method (null for any) and path with this status, type and body. */
    public void answer(String method, String path, int code, String contentType, String body) {
        answers.put(key(method, normalize(path)), new Answer(code, contentType, body.getBytes(UTF_8)));
    }

    /** Answers from the files under this directory, after the answers given by calls. */
    public void loadDirectory(File dir) {
        this.dataDir = dir;
    }

    /** Forgets every answer and every recorded request. */
    public void clear() {
        answers.clear();
        received.clear();
        log.clear();
    }

    /** The next request received, or null when none comes within the timeout. */
    public RecordedRequest takeRequest(long timeout, TimeUnit unit) throws InterruptedException {
        return received.poll(timeout, unit);
    }

    /** Every request received so far, in order. */
    public List<RecordedRequest> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = normalize(exchange.getRequestURI().getRawPath());
            RecordedRequest request = new RecordedRequest(method, path, exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), readAll(exchange.getRequestBody()));
            log.add(request);
            received.add(request);

            Answer answer = answers.get(key(method, path));
            if (answer == null) {
                answer = answers.get(key(null, path));
            }
            if (answer == null) {
                answer = fromDirectory(path);
            }
            if (answer == null) {
                answer = new Answer(404, "text/plain; charset=UTF-8", ("stub server: no data for " + method + " " + path).getBytes(UTF_8));
            }
            if (answer.contentType != null) {
                exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            }
            if (printRequests) {
                System.out.println(request + " -> " + answer.code);
            }
            boolean noBody = "HEAD".equals(method) || answer.body.length == 0;
            exchange.sendResponseHeaders(answer.code, noBody ? -1 : answer.body.length);
            if (!noBody) {
                OutputStream out = exchange.getResponseBody();
                out.write(answer.body);
                out.close();
            }
        } finally {
            exchange.close();
        }
    }

    private Answer fromDirectory(String path) throws IOException {
        File dir = dataDir;
        if (dir == null || path.contains("..")) {
            return null;
        }
        for (File file : new File[]{new File(dir, path + ".json"), new File(dir, path)}) {
            if (file.isFile()) {
                return new Answer(200, "application/json; charset=UTF-8", Files.readAllBytes(file.toPath()));
            }
        }
        return null;
    }

    private static String key(String method, String path) {
        return (method == null ? "*" : method.toUpperCase()) + " " + path;
    }

    /** One leading '/', no trailing '/', the query dropped. */
    private static String normalize(String path) {
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Answer {
        final int code;
        final String contentType;
        final byte[] body;

        Answer(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A request as the server received it. */
    public static final class RecordedRequest {
        private final String method;
        private final String path;
        private final String query;
        private final Map<String, List<String>> headers;
        private final byte[] body;

        RecordedRequest(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String method() {
            return method;
        }

        public String path() {
            return path;
        }

        /** The raw query, without '?', or null. */
        public String query() {
            return query;
        }

        /** The first value of this header (any letter case), or null. */
        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }

        public String body() {
            return new String(body, UTF_8);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }
}
