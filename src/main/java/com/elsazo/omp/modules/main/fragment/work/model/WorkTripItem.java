/*
 * Trip card item that only wraps its CardDataItem and reports item type 2 in group 2, with no
 * extra fields of its own.
 */
package com.elsazo.omp.modules.main.fragment.work.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

/**
 * 行程
 */
public class WorkTripItem extends MainBaseItem {

    public WorkTripItem(CardDataItem item) {
        super(item);
    }

    @Override
    public int getDataItemType() {
        return 2;
    }

    @Override
    public int getDataGroupType() {
        return 2;
    }
}
