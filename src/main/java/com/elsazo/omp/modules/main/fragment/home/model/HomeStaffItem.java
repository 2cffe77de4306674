/*
 * Home item that forwards its CardDataItem to MainBaseItem with no extra state, reporting group
 * type 1 and item type 7.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

public class HomeStaffItem extends MainBaseItem {
    public HomeStaffItem(CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 7;
    }
}
