/*
 * Owns the JVM's single stub server. ensureStarted starts it on the port of the app's omp_host
 * string, or on a free port reached through a proxy when that port is taken. fresh, state,
 * smsCodeFor and publishPolicy all go through ensureStarted, so any of them may be the first call.
 * fresh also waits for the app's start-up work and, when the proxy route is on, drops pooled
 * connections before clearing the stub's data. The state these methods hand back is live: tests
 * read and change its tables directly.
 */
package com.elsazo.omp.testing;

import android.app.NotificationManager;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.network.loader.RetrofitManager;
import com.elsazo.stubserver.StubServer;
import com.elsazo.stubserver.StubState;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * The one way tests and the start command reach the stub server (stubs/server): started once per
 * JVM on the address of the app's server setting (res/values/config.xml, omp_host).
 *
 * <p>When another process on this machine holds that port (another test run), the stub listens
 * on a free port instead, and this JVM's requests for the setting's address are sent there through
 * a proxy selector; the app's code and setting are the same either way.
 */
public final class TestServer {

    private TestServer() {
    }

    /**
     * Set once the proxy route is installed. fresh reads it outside the lock that ensureStarted
     * holds, to decide whether pooled connections must be evicted.
     */
    private static volatile boolean routed;

    /** Starts the stub server unless it runs already; needs the app (call it under Robolectric). */
    public static synchronized StubServer ensureStarted() {
        // StubServer.get returns the running server, so later calls from any test class reuse it;
        // synchronized keeps two threads from each starting one.
        StubServer running = StubServer.get();
        if (running != null) {
            return running;
        }
        URI host = URI.create(RuntimeEnvironment.getApplication().getString(R.string.omp_host));
        // The stub.seed system property can replace the seed file; a relative path resolves
        // against the working directory.
        Path seed = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")).toAbsolutePath();
        try {
            try {
                // Tries the setting's own port first, so that no routing is needed.
                return StubServer.start(host.getPort(), seed, 0);
            } catch (BindException busy) {
                // Port 0 lets the system pick a free port, which stub.port() then reports.
                StubServer stub = StubServer.start(0, seed, 0);
                routeThrough(host, stub.port());
                return stub;
            }
        } catch (IOException e) {
            throw new UncheckedIOException("stub server did not start for " + host, e);
        }
    }

    /** Sends requests for host's address to the stub on 127.0.0.1:port, as an HTTP proxy. */
    private static void routeThrough(URI host, int port) {
        ProxySelector previous = ProxySelector.getDefault();
        // The proxy address pairs the setting's host name with the stub's port.
        Proxy stub = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host.getHost(), port));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only an exact host and port match goes to the stub. The same host on another
                // port keeps the earlier selector's answer.
                if (host.getHost().equals(uri.getHost()) && host.getPort() == uri.getPort()) {
                    return Collections.singletonList(stub);
                }
                // With no earlier selector, every other request connects directly.
                return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                if (previous != null) {
                    previous.connectFailed(uri, address, e);
                }
            }
        });
        // clients built before this (the app's OkHttp client, made at its start) hold the JDK's
        // default selector, which reads these properties on each request
        System.setProperty("http.proxyHost", host.getHost());
        System.setProperty("http.proxyPort", String.valueOf(port));
        // An empty exemption list means no host skips the proxy.
        System.setProperty("http.nonProxyHosts", "");
        routed = true;
        System.out.println("[stub-server] " + host + " is busy here: this run's requests for it go to port " + port);
    }

    /** Starts the stub server if needed and forgets what earlier tests sent it. */
    public static StubState fresh() {
        StubServer server = ensureStarted();
        // the app's start work runs on a pool thread: it empties the compressed-files folder (where an
        // upload compresses its photo) and makes the notification channels last; a test's files come after
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // That channel exists only once the start work has finished. Waiting for it keeps that
        // work from emptying the folder after a test has put its files there.
        MainLooper.idleUntil("the app's start work", () -> notifications.getNotificationChannel("mxbc_omp_channel_work") != null);
        if (routed) {
            // idle connections the app's client opened before the route was set (at the app's start)
            // lead to the other run's server; the client would take them again for the setting's address
            RetrofitManager.getInstance().getOkHttpClient().connectionPool().evictAll();
        }
        try {
            // Drops what earlier tests sent to the stub; an I/O failure here ends the test.
            server.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return server.state();
    }

    public static StubState state() {
        // Does not reset anything; a test that wants clean data calls fresh first.
        return ensureStarted().state();
    }

    /** The latest SMS login code the stub sent to this phone, or null. */
    public static String smsCodeFor(String phone) {
        List<JSONObject> codes = state().table("smsCodes");
        String code = null;
        // Locks the table while scanning, as the server side may add rows meanwhile. Every
        // matching row overwrites code, so the last one found is returned.
        synchronized (codes) {
            for (JSONObject row : codes) {
                if (phone.equals(row.getString("mobilePhone"))) {
                    code = row.getString("code");
                }
            }
        }
        return code;
    }

    /** Publishes a new text of a policy ("privacy" or "agreement"): its version goes up by one. */
    public static int publishPolicy(String type, String text) {
        JSONObject policy = state().find("policies", "type", type);
        policy.put("text", text);
        // Raises the stored version by one, for example from 3 to 4, and returns the new number. A
        // policy with no version reads as 0, so it becomes 1.
        policy.put("version", policy.getIntValue("version") + 1);
        return policy.getIntValue("version");
    }
}
