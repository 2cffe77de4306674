/*
 * Expiry reminder card item, reporting item type 5 in group 2, the same group as the other items
 * in this package.
 */
package com.elsazo.omp.modules.main.fragment.work.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;
import com.elsazo.omp.modules.main.fragment.todo.model.net.WorkValidityData;

/**
 * 过期提醒
 */
public class WorkExpirationItem extends MainBaseItem {

    /**
     * Created empty in the constructor, so it starts non-null, unlike the data field of
     * WorkMaterialItem.
     */
    public WorkValidityData data;

    public WorkExpirationItem(CardDataItem item) {
        super(item);
        data = new WorkValidityData();
    }

    @Override
    public int getDataItemType() {
        return 5;
    }

    @Override
    public int getDataGroupType() {
        return 2;
    }

}
