/*
 * Adapter delegate that inflates item_punch_list_empty for items with group type 5 and item type
 * 15; it binds no data, so the layout shows as inflated.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.delegate;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class EmptyPunchListDelegate extends BaseItemDelegate {

    public static final int STABLE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_punch_list_empty;
    }

    /**
     * A null item never matches. Neither PunchShiftItem (type 2) nor PunchInLocationItem (type 5)
     * has type 15.
     */
    @Override
    public boolean matchesItemType(@Nullable IItem item, int position) {
        return item != null && item.getDataItemType() == 15;
    }

    @Override
    public boolean matchesGroupType(@Nullable IItem item, int position) {
        return item != null && item.getDataGroupType() == 5;
    }

    @Override
    public void onBind(@Nullable ItemViewHolder holder, @Nullable IItem item, int position) {

    }
}
