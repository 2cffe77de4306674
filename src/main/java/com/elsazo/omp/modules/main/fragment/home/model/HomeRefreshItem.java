/*
 * Home item that wraps a CardDataItem via MainBaseItem, adds nothing else, and reports group type
 * 1 and item type 10.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

public class HomeRefreshItem extends MainBaseItem {
    public HomeRefreshItem(CardDataItem cardDataItem) {
        super(cardDataItem);
    }

   @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 10;
    }
}
