/*
 * Maps the two local failure codes to texts for the user, with one generic text for every other
 * code.
 */
package com.elsazo.omp.network;

/**
 * Texts for the codes that a request ends with when it gets no answer from the server's
 * business layer (see BaseNetObserver).
 */
public final class ErrorMessages {

    /** No connection, or the request timed out. */
    public static final int CODE_NETWORK = 598;

    /** The server answered with an HTTP error or a body that is not the expected JSON. */
    public static final int CODE_SERVER = 599;

    private ErrorMessages() {
    }

    public static String getErrorMessage(int code) {
        switch (code) {
            case CODE_NETWORK:
                return "网络异常，请检查网络后重试";
            case CODE_SERVER:
                return "服务器异常，请稍后重试";
            // Every other code, server business codes included, gets the generic no-content text.
            default:
                return "暂无内容";
        }
    }
}
