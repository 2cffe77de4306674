package com.elsazo.omp.testing;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.stubserver.StubServer;
import com.elsazo.stubserver.StubState;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * The one way tests and the start command reach the stub server (stubs/server): started once per
 * JVM on the port of the app's server setting (res/values/config.xml, omp_host).
 */
public final class TestServer {

    /** How long to wait for the port while another run on this machine holds it. */
    private static final long PORT_WAIT_MILLIS = 15 * 60 * 1000L;

    private TestServer() {
    }

    /** Starts the stub server unless it runs already; needs the app (call it under Robolectric). */
    public static StubServer ensureStarted() {
        StubServer running = StubServer.get();
        if (running != null) {
            return running;
        }
        URI host = URI.create(RuntimeEnvironment.getApplication().getString(R.string.omp_host));
        Path seed = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")).toAbsolutePath();
        try {
            return StubServer.start(host.getPort(), seed, PORT_WAIT_MILLIS);
        } catch (IOException e) {
            throw new UncheckedIOException("stub server did not start on " + host, e);
        }
    }

    /** Starts the stub server if needed and forgets what earlier tests sent it. */
    public static StubState fresh() {
        StubServer server = ensureStarted();
        try {
            server.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return server.state();
    }

    public static StubState state() {
        return ensureStarted().state();
    }

    /** The latest SMS login code the stub sent to this phone, or null. */
    public static String smsCodeFor(String phone) {
        List<JSONObject> codes = state().table("smsCodes");
        String code = null;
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
        policy.put("version", policy.getIntValue("version") + 1);
        return policy.getIntValue("version");
    }
}
