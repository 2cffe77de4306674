/*
 * Adapter delegate that claims list items whose group type is 12 and item type is 3, the same pair
 * TaskNoItem reports, and inflates the item_schedule_task_no layout for them.
 */
package com.elsazo.omp.modules.main.fragment.schedule.delegate;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TaskNoDelegate extends BaseItemDelegate {
    public static final int $stable = 0;

    @Override // com.elsazo.omp.base.adapter.base.BaseItemDelegate
    public boolean matchesGroupType(@Nullable IItem item, int position) {
        // A null item never matches; any non-null item in group 12 matches, whatever its position.
        return item != null && item.getDataGroupType() == 12;
    }

    @Override // com.elsazo.omp.base.adapter.base.BaseItemDelegate
    public boolean matchesItemType(@Nullable IItem item, int position) {
        // This check works alongside the group check: a TaskNoItem passes both, since it returns
        // 12 and 3.
        return item != null && item.getDataItemType() == 3;
    }

    @Override // com.elsazo.omp.base.adapter.base.BaseItemDelegate
    public int getLayoutId() {
        return com.elsazo.omp.R.layout.item_schedule_task_no;
    }

    @Override // com.elsazo.omp.base.adapter.base.BaseItemDelegate
    public void onBind(@Nullable ItemViewHolder holder, @Nullable IItem item, int position) {
    }
}
