/*
 * Annotation that registers a class as a named bridge handler.
 */
package com.elsazo.mxjsbridge.handler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a bridge handler that the page calls by {@link #name()}; found by {@link HandlerRegistry}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsHandler {
    /**
     * It is kept at runtime and placed on classes only, so the registry can read the name by
     * reflection.
     */
    String name();
}
