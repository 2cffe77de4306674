/*
 * Models the contract statistics card, which works on whole months: it turns on card time and the
 * month picker, and it starts at the beginning of the current month.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.utils.DateUtils;
import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.fragment.homebiz.HomeBizItemTypes;
import com.elsazo.omp.network.ServerTime;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeBizContractStatItem extends HomeBizBaseItem {
    public static final int $stable = 0;

    public HomeBizContractStatItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
        setUseCardTime(true);
        setUseMonthPicker(true);
        // The time comes from ServerTime and is then cut back to that month's first millisecond by
        // DateUtils.
        setStartTime(DateUtils.getMonthStartMillis(ServerTime.getServerTimeMillis()));
    }

    @Override
    public int getDataItemType() {
        return HomeBizItemTypes.contractStatType;
    }
}
