/*
 * Draws the export record footer row: the two match checks accept an item of group type 5 and item
 * type 13, as ExportRecordFooterItem reports, the layout is item_export_record_footer, and no data
 * is bound.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.record.delegate;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ExportRecordFooterDelegate extends BaseItemDelegate {

    public static final int $stable = 0;

    @Override // com.elsazo.omp.base.adapter.base.BaseItemDelegate
    public int getLayoutId() {
        return R.layout.item_export_record_footer;
    }

    @Override // com.elsazo.omp.base.adapter.base.BaseItemDelegate
    public boolean matchesGroupType(@Nullable IItem iItem, int position) {
        // A null item never matches either check.
        return iItem != null && iItem.getDataGroupType() == 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.BaseItemDelegate
    public boolean matchesItemType(@Nullable IItem iItem, int position) {
        return iItem != null && iItem.getDataItemType() == 13;
    }

    /**
     * Binds nothing, so the row shows only what item_export_record_footer itself holds.
     */
    @Override // com.elsazo.omp.base.adapter.base.BaseItemDelegate
    public void onBind(@Nullable ItemViewHolder itemViewHolder, @Nullable IItem iItem, int position) {
    }
}
