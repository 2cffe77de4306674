/*
 * Logs each request line and its body before the call, then the status, URL, elapsed milliseconds
 * and body afterwards, all through the LogSink callback. When disabled, it only passes the request
 * on. The answer is read through peekBody, so at most MAX_BODY_BYTES are copied while the caller
 * still receives the full, unread body.
 */
package com.elsazo.omp.network.log;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.jetbrains.annotations.NotNull;

/**
 * Writes each request and its answer (line, time taken, and text bodies) to a {@link LogSink}
 * while enabled. Binary bodies are named by size only.
 */
public class NetworkLogInterceptor implements Interceptor {

    /** Largest answer body that is logged. */
    private static final long MAX_BODY_BYTES = 64 * 1024L;

    public interface LogSink {
        void log(int priority, String message);
    }

    private final LogSink sink;
    /**
     * Volatile because setEnabled may run on a different thread from the one intercepting. Each
     * intercept reads the flag only once, at the top.
     */
    private volatile boolean enabled;

    public NetworkLogInterceptor(LogSink sink, boolean enabled) {
        this.sink = sink;
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled) {
            return chain.proceed(request);
        }
        sink.log(Log.INFO, "--> " + request.method() + " " + request.url() + describe(request.body()));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged and then rethrown unchanged, so callers still see the same
            // IOException.
            sink.log(Log.WARN, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        ResponseBody peeked = response.peekBody(MAX_BODY_BYTES);
        Buffer buffer = new Buffer().write(peeked.bytes());
        // Only the first MAX_BODY_BYTES of a longer answer reach this check and the log line.
        String body = PlainTextCheckerKt.isPlainText(buffer)
                ? buffer.readString(StandardCharsets.UTF_8)
                : "(binary " + buffer.size() + " bytes)";
        sink.log(Log.INFO, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) " + body);
        return response;
    }

    /**
     * Writes the whole request body into a buffer so it can be logged. A null body gives an empty
     * string, so a bodyless request logs only its method and URL.
     */
    private static String describe(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return PlainTextCheckerKt.isPlainText(buffer)
                ? " " + buffer.readString(StandardCharsets.UTF_8)
                : " (binary " + buffer.size() + " bytes)";
    }
}
