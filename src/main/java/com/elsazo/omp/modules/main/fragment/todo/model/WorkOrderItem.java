package com.elsazo.omp.modules.main.fragment.todo.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WorkOrderItem extends MainBaseItem {
    public static final int $stable = 0;

    @Override // com.elsazo.omp.modules.main.common.MainBaseItem, com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 9;
    }

    @Override // com.elsazo.omp.modules.main.common.MainBaseItem, com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 5;
    }

    public WorkOrderItem(@Nullable CardDataItem cardDataItem) {
        // The nullable card data goes to MainBaseItem as is; item type 5 is what tells this entry
        // apart from the other group 9 items.
        super(cardDataItem);
    }
}
