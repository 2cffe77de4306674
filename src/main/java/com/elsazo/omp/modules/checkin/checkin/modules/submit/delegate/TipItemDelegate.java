/*
 * Claims rows whose item reports group type 5 and item type 12, the pair that TipItem returns. It
 * shows them with the item_check_in_tip layout and binds no data.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TipItemDelegate extends BaseItemDelegate {
    public static final int STABLE_VERSION = 0;

    /**
     * Nothing is set on the view, so every tip row looks the same whatever item or position it
     * gets.
     */
    @Override
    public void onBind(@Nullable ItemViewHolder itemViewHolder, @Nullable IItem item, int position) {
    }

    @Override
    public boolean matchesGroupType(@Nullable IItem item, int position) {
        return item != null && item.getDataGroupType() == 5;
    }

    @Override
    public boolean matchesItemType(@Nullable IItem item, int position) {
        return item != null && item.getDataItemType() == 12;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_check_in_tip;
    }
}
