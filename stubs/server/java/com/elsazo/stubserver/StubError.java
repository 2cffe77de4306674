package com.elsazo.stubserver;

/** A refusal: the answer gets this code and message instead of data. */
public class StubError extends Exception {

    public static final int BAD_REQUEST = 400;
    public static final int NOT_LOGGED_IN = 401;
    public static final int NOT_FOUND = 404;

    public final int code;

    public StubError(int code, String message) {
        super(message);
        this.code = code;
    }
}
