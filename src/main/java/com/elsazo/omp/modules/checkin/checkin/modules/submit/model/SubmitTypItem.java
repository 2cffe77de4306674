/*
 * List item of group type 5 and item type 9 that carries a photo URL and a remark, both nullable
 * and null until set.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SubmitTypItem implements IItem {
    public static final int $stable = 8;
    /**
     * Holds the same two fields as SubmitInfoItem but has no status or input length. The two
     * classes share no code, so a change to one does not carry over to the other.
     */
    @Nullable
    private String photoUrl;
    @Nullable
    private String remark;

    @Nullable
    public final String getPhotoUrl() {
        return this.photoUrl;
    }

    @Nullable
    public final String getRemark() {
        return this.remark;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setPhotoUrl(@Nullable String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 9;
    }
}
