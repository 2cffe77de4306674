/*
 * Wraps one StoreInfoData so a list adapter can show a shop profile. It reports group type 8 and
 * item type 0, and takes its refresh state from ItemRefreshHelper.
 */
package com.elsazo.omp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class StoreProfileItem implements IItem, Serializable {
    public static final int $stable = 8;
    @Nullable
    private StoreInfoData data;

    @Nullable
    public final StoreInfoData getData() {
        return this.data;
    }

    @Override
    public int getDataGroupType() {
        return 8;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    /**
     * Stores the reference as given, so later changes to that StoreInfoData show through getData.
     */
    public final void setData(@Nullable StoreInfoData data) {
        this.data = data;
    }
}
