package com.elsazo.stubserver;

/**
 * One loader's endpoints. Put the class in com.elsazo.stubserver.handlers with a no-argument
 * constructor; the server finds it there. A fresh instance is made on every reset, so fields may
 * hold what this handler keeps; what several handlers share goes into {@link StubState}.
 */
public interface StubHandler {

    void register(Routes routes, StubState state);
}
