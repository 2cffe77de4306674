/*
 * Home item that passes its CardDataItem to MainBaseItem, adds no fields, and reports group type 1
 * and item type 1.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

public class HomeSaleItem extends MainBaseItem {
    public HomeSaleItem(CardDataItem dataItem) {
        super(dataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 1;
    }
}
