/*
 * Names the handler classes that HandlerRegistry picks up.
 */
package com.elsazo.mxjsbridge.handler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a handler for what the page sends through "sendToNative" by {@link #name()} as its key;
 * found by {@link HandlerRegistry}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsBridgeHandler {
    /**
     * RUNTIME retention keeps the name readable by reflection; only classes can carry it.
     */
    String name();
}
