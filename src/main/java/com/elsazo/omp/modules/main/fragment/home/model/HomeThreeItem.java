/*
 * Passes a CardDataItem to MainBaseItem and overrides its two type getters to return the fixed
 * codes 1 (group) and 4 (item).
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

public class HomeThreeItem extends MainBaseItem {

    public HomeThreeItem(CardDataItem dataItem) {
        super(dataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 4;
    }
}
