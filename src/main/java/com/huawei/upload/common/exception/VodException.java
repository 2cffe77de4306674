/*
 * An unchecked exception that keeps an optional error code beside the message; the one-argument
 * form leaves the code null, so callers must allow for null.
 */
package com.huawei.upload.common.exception;

/**
 * Failure of a VOD or OBS step; carries the error code when one is known.
 */
public class VodException extends RuntimeException {

    private final String errorCode;

    public VodException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public VodException(String message) {
        this(null, message);
    }

    public String getErrorCode() {
        return errorCode;
    }
}
