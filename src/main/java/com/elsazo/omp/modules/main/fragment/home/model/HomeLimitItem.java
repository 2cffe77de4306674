/*
 * Home item that passes its CardDataItem to MainBaseItem unchanged, adds no fields, and reports
 * group type 1 and item type 8.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

public class HomeLimitItem extends MainBaseItem {
    public HomeLimitItem(CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 8;
    }
}
