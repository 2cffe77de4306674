/*
 * Groups constants for the material pages under nested holders, each reached through its own
 * INSTANCE set in a static block when that class loads. PosTabCardIds carries one card key,
 * posTabValidPrintCard. MaterialDefaults holds nothing but its INSTANCE.
 */
package com.elsazo.omp.modules.main.fragment.material;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class MaterialConstants {
    public static final int $stable = 0;

    @NotNull
    public static final MaterialConstants INSTANCE;

    @StabilityInferred(parameters = 0)
    public static final class MaterialDefaults {
        public static final int $stable = 0;

        @NotNull
        public static final MaterialDefaults INSTANCE;

        static {
            MaterialDefaults materialDefaults = new MaterialDefaults();
            INSTANCE = materialDefaults;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class PosTabCardIds {
        public static final int $stable = 0;

        @NotNull
        public static final PosTabCardIds INSTANCE;

        /**
         * Follows the same Card_ prefix scheme as the home business card keys.
         */
        @NotNull
        public static final String posTabValidPrintCard = "Card_PosTab_Valid_Print";

        static {
            PosTabCardIds posTabCardIds = new PosTabCardIds();
            INSTANCE = posTabCardIds;
        }
    }

    static {
        MaterialConstants materialConstants = new MaterialConstants();
        INSTANCE = materialConstants;
    }
}
