package com.elsazo.stubserver;

import java.nio.charset.StandardCharsets;

/**
 * An answer that is a file rather than JSON (object storage: a kept file's bytes), or an object
 * storage refusal with its own HTTP status.
 */
public final class StubFile {

    public final int status;
    public final String contentType;
    public final byte[] bytes;

    public StubFile(byte[] bytes, String contentType) {
        this(200, bytes, contentType);
    }

    private StubFile(int status, byte[] bytes, String contentType) {
        this.status = status;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    /** A refusal with this HTTP status and a plain-text reason. */
    public static StubFile error(int status, String reason) {
        return new StubFile(status, reason.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }
}
