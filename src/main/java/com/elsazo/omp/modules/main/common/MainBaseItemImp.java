/*
 * Wraps a CardDataItem as a main-list item with no specific kind, reporting 0 for both item type
 * and group type.
 */
package com.elsazo.omp.modules.main.common;

import com.elsazo.omp.modules.common.model.CardDataItem;

public class MainBaseItemImp extends MainBaseItem {

    public MainBaseItemImp(CardDataItem item) {
        super(item);
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Override
    public int getDataGroupType() {
        return 0;
    }
}
