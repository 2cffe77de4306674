/*
 * List item with no data of its own, known to adapter delegates by group type 1 and item type 11;
 * its refresh state is looked up through ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

@StabilityInferred(parameters = 0)
public final class DescTextItem implements IItem {

    public static final int $stable = 0;

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 11;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
