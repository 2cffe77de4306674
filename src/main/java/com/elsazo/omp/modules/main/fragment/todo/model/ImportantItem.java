package com.elsazo.omp.modules.main.fragment.todo.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ImportantItem extends MainBaseItem {
    public static final int $stable = 0;

    @Override // com.elsazo.omp.modules.main.common.MainBaseItem, com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 9;
    }

    @Override // com.elsazo.omp.modules.main.common.MainBaseItem, com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 1;
    }

    public ImportantItem(@Nullable CardDataItem cardDataItem) {
        // The card data, possibly null, goes to MainBaseItem unchanged; this class adds only its
        // fixed type pair.
        super(cardDataItem);
    }
}
