/*
 * Common parent of the home business item models: it passes the card data to MainDateBaseItem,
 * reports one fixed group type, 12, for every model in this package, and carries a flag for the
 * last card in its group.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainDateBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class HomeBizBaseItem extends MainDateBaseItem {
    public static final int $stable = 8;
    /**
     * Starts false and changes only through setLastInGroup.
     */
    private boolean isLastInGroup;

    public HomeBizBaseItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    public final boolean isLastInGroup() {
        return this.isLastInGroup;
    }

    public final void setLastInGroup(boolean isLastInGroup) {
        this.isLastInGroup = isLastInGroup;
    }

    @Override
    public int getDataGroupType() {
        return 12;
    }
}
