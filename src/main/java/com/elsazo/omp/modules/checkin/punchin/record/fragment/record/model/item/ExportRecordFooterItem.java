/*
 * Marks the export record list's footer row, which carries no data of its own; group type 5 and
 * item type 13 are exactly the pair ExportRecordFooterDelegate accepts.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.item;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

@StabilityInferred(parameters = 0)
public final class ExportRecordFooterItem implements IItem {

    public static final int $stable = 0;

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 13;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
