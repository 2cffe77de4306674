/*
 * Wraps one ExportRecordData as a list row of group type 5 and item type 7, leaving its refresh
 * state to ItemRefreshHelper. Its data is Serializable too, so the whole row can be serialized.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.item;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.ExportRecordData;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ExportRecordItem implements IItem, Serializable {

    public static final int $stable = 8;
    /**
     * Null until setData is called; the setter stores the given reference without copying, so
     * later changes to that record show here.
     */
    @Nullable
    private ExportRecordData data;

    @Nullable
    public final ExportRecordData getData() {
        return this.data;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 7;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable ExportRecordData exportRecordData) {
        this.data = exportRecordData;
    }
}
