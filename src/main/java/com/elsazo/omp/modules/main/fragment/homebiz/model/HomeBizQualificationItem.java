/*
 * Models the qualification card among the risk cards; beyond handing the card data to
 * HomeBizBaseItem, it only reports qualificationType (121) as its item type.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.fragment.homebiz.HomeBizItemTypes;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeBizQualificationItem extends HomeBizBaseItem {
    public static final int $stable = 0;

    public HomeBizQualificationItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataItemType() {
        return HomeBizItemTypes.qualificationType;
    }
}
