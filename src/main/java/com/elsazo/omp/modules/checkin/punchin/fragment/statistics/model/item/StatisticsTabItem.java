/*
 * Holds the tab state for a list row of group type 5 and item type 9: which tab is selected and
 * whether the tab bar shows. Callers change the two fields through setters or put both back with
 * reset, and readers get them through the getters.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

@StabilityInferred(parameters = 0)
public final class StatisticsTabItem implements IItem {

    public static final int $stable = 8;
    private int selectTab;
    private boolean showTab;

    public final int getSelectTab() {
        return this.selectTab;
    }

    public final boolean getShowTab() {
        return this.showTab;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 9;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    /**
     * Restores the values a new instance starts with: tab 0 and hidden.
     */
    public final void reset() {
        this.selectTab = 0;
        this.showTab = false;
    }

    public final void setSelectTab(int selectTab) {
        this.selectTab = selectTab;
    }

    public final void setShowTab(boolean showTab) {
        this.showTab = showTab;
    }
}
