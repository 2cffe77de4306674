/*
 * Runs at most one loopback HTTP server per JVM. start binds the port, retrying while another
 * process holds it, builds state and routes through reset, and only then installs serve and starts
 * four daemon worker threads. Each request goes through StubRequest.read and Router.dispatch, and
 * serve turns the result into a JSON envelope, an HTML page or a file, or maps the failure to a
 * JSON code, a 404 or a 500. reset replaces the state and router with ones rebuilt from the seed
 * file and a new instance of every handler class that findHandlers finds.
 */
package com.elsazo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The app's server stand-in: a small HTTP server on 127.0.0.1 that keeps what the app sends (in
 * memory) and answers reads from that and from the seed file (stubs/server/seed.json).
 *
 * <p>Endpoints come from the {@link StubHandler} classes in {@value #HANDLER_PACKAGE}, found by
 * scanning that package: one class per loader of the app. Answers are
 * {"code":200,"msg":"success","data":...}; a handler throws {@link StubError} for any other code.
 */
public final class StubServer {

    public static final String HANDLER_PACKAGE = "com.elsazo.stubserver.handlers";

    /**
     * Read and written only in the static synchronized methods; null until a start succeeds and
     * again after stop.
     */
    private static StubServer running;

    private final HttpServer server;
    private final Path seedFile;
    /**
     * volatile so the worker threads see the router and state that the latest reset published.
     */
    private volatile Router router;
    private volatile StubState state;

    private StubServer(HttpServer server, Path seedFile) {
        this.server = server;
        this.seedFile = seedFile;
    }

    /** The server running in this JVM, or null. */
    public static synchronized StubServer get() {
        return running;
    }

    /**
     * Starts the server on 127.0.0.1:port (0: any free port), unless it already runs in this JVM.
     * While another process holds the port, waits up to waitMillis for it.
     */
    public static synchronized StubServer start(int port, Path seedFile, long waitMillis) throws IOException {
        // A second start returns the running server unchanged, even when the port or seed file
        // differ.
        if (running != null) {
            return running;
        }
        // Retries every two seconds until the deadline. Example: waitMillis 5000 tries at about 0,
        // 2, 4 and 6 seconds and rethrows after the fourth failure, the first one past the
        // deadline; with 0 the first BindException is rethrown at once.
        long deadline = System.currentTimeMillis() + waitMillis;
        HttpServer http;
        while (true) {
            try {
                // The loopback address keeps the server off other network interfaces; 50 is the
                // connection backlog.
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() >= deadline) {
                    throw e;
                }
                System.err.println("[stub-server] port " + port + " is in use, waiting for it");
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag and gives up with the bind error.
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
        StubServer stub = new StubServer(http, seedFile);
        try {
            // Runs before any context exists, so no request can reach a null router or state.
            stub.reset();
        } catch (IOException | RuntimeException e) {
            // Free the port again, or every later start in this JVM would wait for it.
            http.stop(0);
            throw e;
        }
        http.createContext("/", stub::serve);
        // Four threads serve requests concurrently, which is why StubState's tables need locking;
        // as daemons they don't keep the JVM alive.
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        // Set only after the server has started, so get() never returns a half-built one.
        running = stub;
        System.out.println("[stub-server] http://127.0.0.1:" + stub.port() + "/ serves " + stub.router.size() + " endpoints");
        return stub;
    }

    /** The port it listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Closes at once without waiting for exchanges in progress, and clears running so a later
     * start binds anew.
     */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** Forgets everything that was kept: the state starts again from the seed file. */
    public synchronized void reset() throws IOException {
        // Builds into locals and publishes only at the end, so a bad seed file or a handler that
        // cannot be made leaves the previous state and router serving. Each reset makes new
        // handler instances, so handler fields start empty as well.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        StubState freshState = new StubState(seed);
        Router freshRouter = new Router();
        for (StubHandler handler : findHandlers()) {
            handler.register(freshRouter, freshState);
        }
        state = freshState;
        router = freshRouter;
    }

    public StubState state() {
        return state;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            StubRequest request = StubRequest.read(exchange);
            // The ordered JSONObject keeps insertion order, so answers read code, msg, data.
            JSONObject body = new JSONObject(true);
            try {
                // The fields are read per request, so a reset takes effect from the next request
                // on.
                Object reply = router.dispatch(request, state);
                if (reply instanceof StubPage) {
                    type = "text/html; charset=utf-8";
                    body = null;
                    out = ((StubPage) reply).html.getBytes(StandardCharsets.UTF_8);
                } else if (reply instanceof StubFile) {
                    StubFile file = (StubFile) reply;
                    // A StubFile carries its own HTTP status, so an error file is sent with its
                    // status and a text/plain reason instead of 200.
                    status = file.status;
                    type = file.contentType;
                    body = null;
                    out = file.bytes;
                } else {
                    body.put("code", 200);
                    body.put("msg", "success");
                    body.put("data", reply);
                    out = null;
                }
            } catch (StubError e) {
                // A refusal still goes out as HTTP 200; only the JSON code and msg carry it, and
                // the data key is absent.
                body.put("code", e.code);
                body.put("msg", e.getMessage());
                out = null;
            }
            if (out == null) {
                // WriteMapNullValue keeps null fields, such as "data":null when an endpoint
                // returns null, and DisableCircularReferenceDetect writes a row that appears twice
                // in full instead of as a reference.
                out = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Router.NoRouteException e) {
            // Reached because the inner catch takes only StubError, so an unmatched path gets a
            // plain-text 404 outside the envelope.
            status = 404;
            type = "text/plain; charset=utf-8";
            out = ("no endpoint " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
            System.err.println("[stub-server] 404 " + e.getMessage());
        } catch (RuntimeException e) {
            // Any other runtime failure, including one from a handler, becomes a plain-text 500
            // with the exception's text; an IOException from reading the request propagates out of
            // serve instead.
            e.printStackTrace();
            status = 500;
            type = "text/plain; charset=utf-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Every StubHandler class in HANDLER_PACKAGE, from class directories and jars alike. */
    static List<StubHandler> findHandlers() throws IOException {
        String dir = HANDLER_PACKAGE.replace('.', '/');
        // A TreeSet drops names found under several roots and sorts them, so handlers register in
        // class-name order, and that order decides which of two matching routes dispatch tries
        // first.
        java.util.Set<String> names = new java.util.TreeSet<>();
        Enumeration<URL> roots = StubServer.class.getClassLoader().getResources(dir);
        // Robolectric's class loader lists the same directory twice
        java.util.Set<String> seenRoots = new java.util.HashSet<>();
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if (!seenRoots.add(root.toString())) {
                continue;
            }
            if ("jar".equals(root.getProtocol())) {
                // The jar lists all its entries, so the check below keeps only direct children of
                // the package directory.
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                for (JarEntry entry : Collections.list(jar.entries())) {
                    String name = entry.getName();
                    // Example: with dir com/elsazo/stubserver/handlers, the entry
                    // .../handlers/AppConfigHandler.class is kept as AppConfigHandler.class, while
                    // .../handlers/sub/X.class is dropped because another '/' follows the prefix.
                    if (name.startsWith(dir + "/") && name.indexOf('/', dir.length() + 1) < 0) {
                        names.add(name.substring(dir.length() + 1));
                    }
                }
            } else {
                try {
                    // Lists only direct entries; subdirectory names are added too, but they are
                    // dropped below because they don't end in .class.
                    String[] files = new File(root.toURI()).list();
                    if (files != null) {
                        Collections.addAll(names, files);
                    }
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
            }
        }
        List<StubHandler> handlers = new ArrayList<>();
        for (String name : names) {
            // Names containing '$' are nested or anonymous classes, which are skipped.
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            String className = HANDLER_PACKAGE + "." + name.substring(0, name.length() - ".class".length());
            // Any class that cannot be loaded or made through a no-argument constructor fails the
            // whole call with an IOException, so reset keeps the previous routes.
            try {
                Class<?> type = Class.forName(className);
                if (StubHandler.class.isAssignableFrom(type) && !type.isInterface()) {
                    handlers.add((StubHandler) type.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException("cannot make handler " + className, e);
            }
        }
        return handlers;
    }
}
