/*
 * Card item that only wraps its CardDataItem, reporting item type 3 in group 2 and adding no
 * fields.
 */
package com.elsazo.omp.modules.main.fragment.work.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

public class WorkTwoItem extends MainBaseItem {
    public WorkTwoItem(CardDataItem item) {
        super(item);
    }

    @Override
    public int getDataItemType() {
        return 3;
    }

    @Override
    public int getDataGroupType() {
        return 2;
    }
}
