package com.elsazo.stubserver;

/**
 * Where a handler adds its endpoints. A path may hold {name} segments, read with
 * {@link StubRequest#pathVar(String)}; paths are matched with or without a leading "/".
 */
public interface Routes {

    /** What an endpoint does: returns the answer's "data" (or a {@link StubPage}). */
    interface Endpoint {
        Object handle(StubRequest request) throws StubError;
    }

    void add(String method, String path, Endpoint endpoint);

    default void get(String path, Endpoint endpoint) {
        add("GET", path, endpoint);
    }

    default void post(String path, Endpoint endpoint) {
        add("POST", path, endpoint);
    }

    default void put(String path, Endpoint endpoint) {
        add("PUT", path, endpoint);
    }

    default void delete(String path, Endpoint endpoint) {
        add("DELETE", path, endpoint);
    }
}
