/*
 * Home item that wraps a CardDataItem through MainBaseItem with no extra state, reporting group
 * type 1 and item type 9.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

public class HomeLineItem extends MainBaseItem {
    public HomeLineItem(CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 9;
    }
}
