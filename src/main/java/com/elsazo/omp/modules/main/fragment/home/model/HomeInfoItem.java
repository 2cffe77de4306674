/*
 * Home item that forwards its CardDataItem to MainBaseItem, has no state of its own, and reports
 * group type 1 and item type 5.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

public class HomeInfoItem extends MainBaseItem {
    public HomeInfoItem(CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 5;
    }
}
