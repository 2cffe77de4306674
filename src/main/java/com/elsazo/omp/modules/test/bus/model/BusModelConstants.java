/*
 * Holds two int constants, VALUE_B as 1 and VALUE_C as 0, in a class exposing one shared INSTANCE.
 */
package com.elsazo.omp.modules.test.bus.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BusModelConstants {
    public static final int VALUE_B = 1;
    public static final int VALUE_C = 0;

    @NotNull
    public static final BusModelConstants INSTANCE = new BusModelConstants();
}
