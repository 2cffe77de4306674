/*
 * List item of group type 5 and item type 11 that wraps one BusinessResponse together with a
 * selected flag. Both are plain mutable fields set through setters, and the refresh state is
 * handed to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.BusinessResponse;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PlanItem implements IItem {
    public static final int $stable = 8;
    /**
     * Null until setData is called. getData returns the stored object itself, so changes to the
     * returned object show through this item.
     */
    @Nullable
    private BusinessResponse data;
    /**
     * Starts false, and setSelected stores any value without touching other items.
     */
    private boolean selected;

    @Nullable
    public final BusinessResponse getData() {
        return this.data;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable BusinessResponse businessResponse) {
        this.data = businessResponse;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 11;
    }
}
