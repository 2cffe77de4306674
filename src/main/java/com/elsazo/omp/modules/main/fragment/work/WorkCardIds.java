/*
 * Constant holder for the work screen, with four numeric item types and two card names; each
 * nested class exposes a shared INSTANCE.
 */
package com.elsazo.omp.modules.main.fragment.work;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class WorkCardIds {
    public static final int $stable = 0;
    @NotNull
    public static final WorkCardIds INSTANCE = new WorkCardIds();

    /**
     * Values 2, 4 and 8 equal the item types returned by WorkScheduleItem, WorkGridItem and
     * WorkBannerItem, all of which are in group 2.
     */
    @StabilityInferred(parameters = 0)
    public static final class WorkItemType {
        public static final int ITEM_TYPE_2 = 2;
        public static final int ITEM_TYPE_3 = 3;
        public static final int ITEM_TYPE_4 = 4;
        public static final int ITEM_TYPE_8 = 8;
        public static final int $stable = 0;
        @NotNull
        public static final WorkItemType INSTANCE = new WorkItemType();
    }

    /**
     * Card names are plain strings, compared with case counting.
     */
    @StabilityInferred(parameters = 0)
    public static final class WorkCardName {
        public static final int $stable = 0;
        @NotNull
        public static final String CARD_BANNERS = "Card_Banners";
        @NotNull
        public static final WorkCardName INSTANCE = new WorkCardName();
        @NotNull
        public static final String CARD_WORK_NEW_GRID = "Card_Work_New_Grid";
    }
}
