/*
 * List item of group type 5 and item type 8 that holds a photo URL, a remark, an integer status
 * and an input length. All four are set and read through plain accessors with no checks.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SubmitInfoItem implements IItem {
    public static final int $stable = 8;
    @Nullable
    private String photoUrl;
    @Nullable
    private String remark;
    /**
     * Starts at 0, and setStatus accepts any int.
     */
    private int status;
    /**
     * Starts at 200, the only non-zero default here. setInputLength stores any value, zero or
     * negative included, without checking it against the current remark.
     */
    private int inputLength = 200;

    public final int getInputLength() {
        return this.inputLength;
    }

    @Nullable
    public final String getPhotoUrl() {
        return this.photoUrl;
    }

    @Nullable
    public final String getRemark() {
        return this.remark;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setInputLength(int inputLength) {
        this.inputLength = inputLength;
    }

    public final void setPhotoUrl(@Nullable String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 8;
    }
}
