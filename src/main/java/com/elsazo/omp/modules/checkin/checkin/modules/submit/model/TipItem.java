/*
 * Stateless list item of group type 5 and item type 12, matched by TipItemDelegate, which binds
 * nothing. With no fields, all instances are interchangeable and render alike.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

@StabilityInferred(parameters = 0)
public final class TipItem implements IItem {
    public static final int $stable = 0;

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 12;
    }
}
