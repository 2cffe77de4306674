/*
 * Holds a name, a content text and a jump string for one list row that reports data group type 5
 * and item type 4 to the adapter interface it implements. All three fields start null, and each
 * setter stores its value as given, with no checks. Refresh state is not kept here: the item hands
 * itself to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.setting.model;

import com.elsazo.omp.base.adapter.base.IItem;

import java.io.Serializable;

import sm.e_2;

import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

public final class PunchDeleteItem implements IItem, Serializable {
    @e_2
    private String content;

    @e_2
    private String jump;

    @e_2
    private String name;

    @e_2
    public final String getContent() {
        return this.content;
    }

    @e_2
    public final String getJump() {
        return this.jump;
    }

    @e_2
    public final String getName() {
        return this.name;
    }

    public final void setContent(@e_2 String content) {
        this.content = content;
    }

    public final void setJump(@e_2 String jump) {
        this.jump = jump;
    }

    public final void setName(@e_2 String name) {
        this.name = name;
    }

    @Override
    public int getDataGroupType() {
        return 5;
    }

    /**
     * PunchTitleItem also returns group 5, so this item type 4 is what tells a delete row apart
     * from a title row, which returns 1.
     */
    @Override
    public int getDataItemType() {
        return 4;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
