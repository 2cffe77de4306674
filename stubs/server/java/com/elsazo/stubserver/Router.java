/*
 * Keeps the registered endpoints in the order they were added and answers each request with the
 * first route whose method and segment count match and whose literal segments equal the request's.
 * Any {name} segments are bound to the request as path variables. Handlers add their routes
 * through the Routes interface while StubServer.reset builds a fresh Router, and dispatch then
 * runs once per request.
 */
package com.elsazo.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The endpoints of all handlers, matched by method and path. */
final class Router implements Routes {

    /**
     * Thrown by dispatch when no route matches; StubServer catches it outside the JSON envelope
     * and answers a plain-text 404.
     */
    static final class NoRouteException extends RuntimeException {
        NoRouteException(String message) {
            super(message);
        }
    }

    private static final class Route {
        final String method;
        /**
         * The path split by split(), so leading, trailing and doubled slashes don't matter; an
         * entry written as {name} matches any single path segment.
         */
        final String[] segments;
        final Endpoint endpoint;

        Route(String method, String[] segments, Endpoint endpoint) {
            this.method = method;
            this.segments = segments;
            this.endpoint = endpoint;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    @Override
    public void add(String method, String path, Endpoint endpoint) {
        // Routes collide when their segments join to the same text, so "/a/b" and "a/b/" clash,
        // while "/a/{id}" and "/a/{key}" don't, since placeholders are compared as written.
        String[] segments = split(path);
        for (Route route : routes) {
            if (route.method.equals(method) && String.join("/", route.segments).equals(String.join("/", segments))) {
                throw new IllegalStateException("two handlers for " + method + " " + path);
            }
        }
        routes.add(new Route(method, segments, endpoint));
    }

    int size() {
        return routes.size();
    }

    /**
     * Tries routes in the order they were added, and a differing literal segment ends the inner
     * loop for that route. Example: route GET a/{id}/x against GET /a/7/x gives vars {id=7} and
     * calls its endpoint; against /a/7/y the third segment fails and the next route is tried.
     */
    Object dispatch(StubRequest request, StubState state) throws StubError {
        String[] path = split(request.path);
        for (Route route : routes) {
            if (!route.method.equals(request.method) || route.segments.length != path.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < path.length && match; i++) {
                String segment = route.segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    vars.put(segment.substring(1, segment.length() - 1), path[i]);
                } else {
                    match = segment.equals(path[i]);
                }
            }
            if (match) {
                // Binding here is what lets the endpoint read pathVar and call employee(), which
                // needs the state.
                request.bind(vars, state);
                return route.endpoint.handle(request);
            }
        }
        throw new NoRouteException(request.method + " " + request.path);
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        // Example: "//omp/app//x/" is trimmed to "omp/app//x" and split into [omp, app, x]; "/" or
        // "" gives an empty array, which only a route added with an empty or slash-only path
        // matches.
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }
}
