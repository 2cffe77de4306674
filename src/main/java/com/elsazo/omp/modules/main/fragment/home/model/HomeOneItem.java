/*
 * Home item that forwards its CardDataItem to MainBaseItem, holds no added state, and reports
 * group type 1 and item type 2.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

public class HomeOneItem extends MainBaseItem {
    public HomeOneItem(CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 2;
    }
}
