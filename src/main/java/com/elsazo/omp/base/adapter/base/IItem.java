/*
 * Describes a list row by two numbers, a group type and an item type, and whether the row still
 * needs loading.
 */
package com.elsazo.omp.base.adapter.base;

/**
 * A row of a list: its group type and item type pick the delegate that shows it.
 */
public interface IItem {
    int getDataGroupType();

    int getDataItemType();

    /**
     * The default defers to ItemRefreshHelper, which always answers true, so a row counts as
     * loaded unless its class overrides this.
     */
    default boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
