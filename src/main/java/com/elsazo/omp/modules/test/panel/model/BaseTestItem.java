/*
 * Base for the panel items: every item reports group type -1 and hands its refresh state to
 * ItemRefreshHelper, so subclasses only supply the item type.
 */
package com.elsazo.omp.modules.test.panel.model;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

public abstract class BaseTestItem implements IItem {
    @Override
    public int getDataGroupType() {
        return -1;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
