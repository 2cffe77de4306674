/*
 * Stateless row for the logout entry, group 3 with item type 5. AboutActivity reacts to it by its
 * type alone.
 */
package com.elsazo.omp.modules.main.fragment.mine.model;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

public class LogoutItem implements IItem, Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled.
     */
    private static final long serialVersionUID = -811791054776775298L;

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    @Override
    public int getDataGroupType() {
        return 3;
    }

    @Override
    public int getDataItemType() {
        return 5;
    }

}
