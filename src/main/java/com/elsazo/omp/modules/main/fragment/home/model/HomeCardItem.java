/*
 * Home item that hands its CardDataItem to MainBaseItem unchanged, adds no state of its own, and
 * reports group type 1 and item type 6.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

public class HomeCardItem extends MainBaseItem {
    public HomeCardItem(CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 6;
    }

}
