/*
 * Models the inspection card, which turns on card time and starts at the current server time, and
 * reports inspectionType (112) as its item type.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.fragment.homebiz.HomeBizItemTypes;
import com.elsazo.omp.network.ServerTime;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeBizInspectionItem extends HomeBizBaseItem {
    public static final int $stable = 0;

    public HomeBizInspectionItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
        setUseCardTime(true);
        // Unlike the contract card, this start time is not rounded to a month boundary and keeps
        // the exact current millisecond.
        setStartTime(ServerTime.getServerTimeMillis());
    }

    @Override
    public int getDataItemType() {
        return HomeBizItemTypes.inspectionType;
    }
}
