/*
 * Constants for data cards: numeric type flags and the tag of the BI data panel card. Each class
 * holds a single static INSTANCE.
 */
package com.elsazo.omp.modules.main.fragment.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class DataCardConstants {
    public static final int STABLE = 0;
    @NotNull
    public static final DataCardConstants INSTANCE = new DataCardConstants();

    @StabilityInferred(parameters = 0)
    public static final class DataCardType {
        /**
         * Type flags; FLAG_NONE (0) means no type applies.
         */
        public static final int FLAG_NONE = 0;
        public static final int FLAG_2 = 2;
        public static final int FLAG_3 = 3;
        public static final int FLAG_4 = 4;
        public static final int FLAG_8 = 8;
        @NotNull
        public static final DataCardType INSTANCE = new DataCardType();
    }

    @StabilityInferred(parameters = 0)
    public static final class BiDataPanel {
        public static final int STABLE = 0;
        @NotNull
        public static final BiDataPanel INSTANCE = new BiDataPanel();

        /**
         * Card tag string for the BI data panel card.
         */
        @NotNull
        public static final String DATA_PANEL_CARD_TAG = "Card_Data_BI_Data_Panel";
    }
}
