/*
 * Defines a stateless list item whose group type and item type are fixed constants for every
 * instance. Its refreshed flag is delegated to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

public final class DescTextItem implements IItem {

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 0;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 11;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        // The item passes itself to the helper, so the result depends entirely on the helper's
        // logic.
        return ItemRefreshHelper.isRefreshed(this);
    }
}
