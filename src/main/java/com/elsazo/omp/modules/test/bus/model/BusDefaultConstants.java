/*
 * Holds three int constants in a class exposing one shared INSTANCE; VALUE_D is 0, VALUE_B 1 and
 * VALUE_C 2, so declaration order differs from value order.
 */
package com.elsazo.omp.modules.test.bus.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BusDefaultConstants {

    public static final int VALUE_B = 1;
    public static final int VALUE_C = 2;
    public static final int VALUE_D = 0;

    @NotNull
    public static final BusDefaultConstants INSTANCE = new BusDefaultConstants();
}
