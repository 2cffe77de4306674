/*
 * Adapter delegate that claims list items whose item type is 2 and whose group type is 6. It
 * renders them with the work history category layout and binds no item data.
 */
package com.elsazo.omp.modules.history.delegate;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;

import org.jetbrains.annotations.Nullable;

/**
 * 工作记录分类条目
 */
public final class WorkHistoryCategoryDelegate extends BaseItemDelegate {

    @Override
    public boolean matchesItemType(@Nullable IItem item, int position) {
        // A null item never matches, so the type getter is never called on it.
        return item != null && 2 == item.getDataItemType();
    }

    @Override
    public boolean matchesGroupType(@Nullable IItem item, int position) {
        return item != null && 6 == item.getDataGroupType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_work_history_category;
    }

    @Override
    public void onBind(@Nullable ItemViewHolder viewHolder, @Nullable IItem item, int position) {

    }

}
