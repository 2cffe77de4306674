/*
 * Work list entry reporting group 2 and item type 4 (WorkItemType.ITEM_TYPE_4), holding only the
 * card data passed to MainBaseItem.
 */
package com.elsazo.omp.modules.main.fragment.work.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

/**
 * The class is not final, so a subclass may override the type pair.
 */
public class WorkGridItem extends MainBaseItem {
    @Override // com.elsazo.omp.modules.main.common.MainBaseItem, com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 2;
    }

    @Override // com.elsazo.omp.modules.main.common.MainBaseItem, com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 4;
    }

    public WorkGridItem(CardDataItem cardDataItem) {
        super(cardDataItem);
    }
}
