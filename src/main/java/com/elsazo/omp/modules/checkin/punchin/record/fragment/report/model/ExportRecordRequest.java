/*
 * Mutable, serializable request holding a schedule month and a shop id as nullable text; both
 * start null and change only through the setters.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class ExportRecordRequest implements Serializable {
    /**
     * Static, so it is not part of an instance's serialized state.
     */
    public static final int $stable = 8;

    @Nullable
    private String scheduleMonth;

    @Nullable
    private String shopId;

    @Nullable
    public final String getScheduleMonth() {
        return this.scheduleMonth;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    public final void setScheduleMonth(@Nullable String scheduleMonth) {
        this.scheduleMonth = scheduleMonth;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }
}
