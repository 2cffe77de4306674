/*
 * Home item built on MainDateBaseItem that wraps a nullable CardDataItem, switches loading display
 * off while it is built, and carries an optional action string. It reports group type 1 and item
 * type 23.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainDateBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeFlexFourItem extends MainDateBaseItem {
    public static final int $stable = 8;

    /**
     * Stays null until setAction is called, because the constructor never assigns it.
     */
    @Nullable
    private String action;

    public HomeFlexFourItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);

        // Runs after the superclass constructor, so false is the last value written during
        // construction.
        setShowLoading(false);
    }

    @Nullable
    public final String getAction() {
        return this.action;
    }

    public final void setAction(@Nullable String action) {
        this.action = action;
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 23;
    }
}
