package com.elsazo.omp.modules.main.fragment.todo.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WorkPrintRecordItem extends MainBaseItem {
    public static final int $stable = 8;
    /**
     * This field starts null, since the constructor takes only card data, so readers must handle
     * null until setData runs.
     */
    @Nullable
    private MaterialPrintData data;

    @Override // com.elsazo.omp.modules.main.common.MainBaseItem, com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 9;
    }

    @Override // com.elsazo.omp.modules.main.common.MainBaseItem, com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 4;
    }

    @Nullable
    public final MaterialPrintData getData() {
        return this.data;
    }

    public final void setData(@Nullable MaterialPrintData materialPrintData) {
        // Stores the reference as given, null included; a later call replaces it.
        this.data = materialPrintData;
    }

    public WorkPrintRecordItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
    }
}
