package com.elsazo.stubserver;

/** An answer that is a web page rather than JSON. */
public final class StubPage {

    public final String html;

    public StubPage(String html) {
        this.html = html;
    }
}
