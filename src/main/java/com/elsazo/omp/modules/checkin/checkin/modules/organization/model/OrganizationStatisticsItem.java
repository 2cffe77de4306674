/*
 * Adapter list item that wraps one organization statistics row together with an expanded flag and
 * an int type. It reports fixed group and item type codes to the IItem contract, and it hands the
 * refreshed check to ItemRefreshHelper by passing itself.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class OrganizationStatisticsItem implements IItem, Serializable {
    public static final int $stable = 8;
    @Nullable
    private OrganizationStatisticsData data;
    /**
     * Defaults to false until set; the item itself never toggles it.
     */
    private boolean expand;
    /**
     * Separate from the IItem type codes: it defaults to 0 and does not change what
     * getDataItemType returns.
     */
    private int type;

    @Nullable
    public final OrganizationStatisticsData getData() {
        return this.data;
    }

    public final boolean getExpand() {
        return this.expand;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 1;
    }

    public final int getType() {
        return this.type;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable OrganizationStatisticsData organizationStatisticsData) {
        this.data = organizationStatisticsData;
    }

    public final void setExpand(boolean expand) {
        this.expand = expand;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
