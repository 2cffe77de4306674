/*
 * An item delegate that matches only when both the group check and the item check agree.
 */
package com.elsazo.omp.base.adapter.base;

/**
 * Delegate that takes the items of one group type and item type.
 */
public abstract class BaseItemDelegate extends ItemDelegate<IItem> {

    public boolean matchesGroupType(IItem item, int position) {
        // Both checks default to false, so a subclass must override both before matchesItem can
        // ever return true.
        return false;
    }

    public boolean matchesItemType(IItem item, int position) {
        return false;
    }

    @Override
    public boolean matchesItem(IItem item, int position) {
        // It is a logical AND: a group match alone is not enough.
        return matchesGroupType(item, position) && matchesItemType(item, position);
    }

    @Override
    public void onBind(ItemViewHolder holder, IItem item, int position) {
    }
}
