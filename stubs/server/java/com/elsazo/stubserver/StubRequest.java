/*
 * Wraps one HTTP exchange for the handlers. read drains the body and parses the query string and
 * headers once, then Router.dispatch binds the path variables and the shared state just before the
 * endpoint runs. The JSON body is parsed lazily on first use and cached, and param and required
 * build on it, so a malformed body only fails the endpoints that read it.
 */
package com.elsazo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request as a handler sees it. */
public final class StubRequest {

    public final String method;
    public final String path;
    public final String body;
    /**
     * Each name keeps all its values in arrival order; query() returns the first, queryAll the
     * whole list.
     */
    private final Map<String, List<String>> query;
    /**
     * Keys are lower-cased and only each header's first value is kept, which makes header()
     * lookups ignore case.
     */
    private final Map<String, String> headers;
    /**
     * Empty until bind runs; state stays null until then, so employee() works only inside an
     * endpoint called by dispatch.
     */
    private Map<String, String> pathVars = Collections.emptyMap();
    private StubState state;
    private JSONObject json;
    private byte[] raw = new byte[0];

    StubRequest(String method, String path, String body, Map<String, List<String>> query, Map<String, String> headers) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.query = query;
        this.headers = headers;
    }

    static StubRequest read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        Map<String, List<String>> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            // Example: "a=1&a=2&b&&c=x%20y" gives a=[1,2], b=[""] and c=["x y"]; empty pairs are
            // skipped, and only the first '=' splits, so "k=a=b" gives k=["a=b"].
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        // A header with an empty value list is stored as "".
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        StubRequest request = new StubRequest(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                new String(bytes.toByteArray(), StandardCharsets.UTF_8), query, headers);
        // The bytes are kept as sent because decoding binary uploads as UTF-8 is lossy, so body
        // cannot give them back.
        request.raw = bytes.toByteArray();
        return request;
    }

    /** The body as sent (uploads: multipart forms, file contents). */
    public byte[] bytes() {
        return raw;
    }

    void bind(Map<String, String> pathVars, StubState state) {
        this.pathVars = pathVars;
        this.state = state;
    }

    /** The JSON body (an empty object when there is none). */
    public JSONObject json() throws StubError {
        // Parsed once and cached. A blank body gives an empty object, text that fastjson rejects
        // gives a 400, and a parse that yields null is replaced by an empty object as well.
        if (json == null) {
            try {
                json = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
            } catch (RuntimeException e) {
                throw new StubError(StubError.BAD_REQUEST, "请求格式错误");
            }
            if (json == null) {
                json = new JSONObject();
            }
        }
        return json;
    }

    public String pathVar(String name) {
        return pathVars.get(name);
    }

    /** A query parameter (its first value), or null. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public List<String> queryAll(String name) {
        List<String> values = query.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A body field, else a query parameter, as text; null when absent. */
    public String param(String name) throws StubError {
        // Example: body {"id":5} with query id=7 gives "5". A missing field or a JSON null falls
        // back to the query, and a number or nested object is turned into its text.
        Object value = json().get(name);
        return value != null ? String.valueOf(value) : query(name);
    }

    /** Like {@link #param} but refuses a missing or blank value with the given message. */
    public String required(String name, String message) throws StubError {
        // Returns the trimmed value, so " 42 " gives "42", and a value of only spaces is refused
        // like a missing one.
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubError(StubError.BAD_REQUEST, message);
        }
        return value.trim();
    }

    /** The logged-in employee of this request's Access-Token, or a 401 refusal. */
    public JSONObject employee() throws StubError {
        // header() lower-cases the name, so any casing of Access-Token matches. A missing or
        // unknown token, or one whose employee row is gone, gives null and thus the 401.
        JSONObject employee = state.employeeForToken(header("Access-Token"));
        if (employee == null) {
            throw new StubError(StubError.NOT_LOGGED_IN, "登录已过期，请重新登录");
        }
        return employee;
    }
}
