/*
 * List model for the location row. It holds the check-in location data that LocationItemDelegate
 * reads when binding, and it reports group and item type 5 so that delegate claims it. Refresh
 * state is delegated to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.check.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.omp.modules.checkin.checkin.model.CheckInLocationData;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LocationItem implements IItem {
    public static final int $stable = 8;

    /**
     * Null is allowed, and the delegate then shows the row as having no location.
     */
    @Nullable
    private CheckInLocationData data;

    @Nullable
    public final CheckInLocationData getData() {
        return this.data;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable CheckInLocationData checkInLocationData) {
        this.data = checkInLocationData;
    }

    @Override
    public int getDataGroupType() {
        return 5;
    }

    @Override
    public int getDataItemType() {
        return 5;
    }
}
