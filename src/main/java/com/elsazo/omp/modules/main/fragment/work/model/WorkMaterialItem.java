/*
 * Card item reporting item type 7 in group 2, carrying material data filled in after construction.
 */
package com.elsazo.omp.modules.main.fragment.work.model;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialCommonData;

public class WorkMaterialItem extends MainBaseItem {

    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public MaterialCommonData data;

    public WorkMaterialItem(CardDataItem item) {
        super(item);
    }

    @Override
    public int getDataItemType() {
        return 7;
    }

    @Override
    public int getDataGroupType() {
        return 2;
    }


}
