/*
 * Gives a fixed refresh answer for items that keep no loading state of their own. Both methods
 * always return true, whatever item is passed.
 */
package com.elsazo.omp.base.adapter.base;

/**
 * Refresh state of items that keep none themselves: such an item has nothing left to load.
 */
public final class ItemRefreshHelper {
    private ItemRefreshHelper() {
    }

    /**
     * The item is not read, so null gives true as well.
     */
    public static boolean isRefreshed(IItem item) {
        return true;
    }

    public static boolean getIsRefreshed(IItem item) {
        return isRefreshed(item);
    }
}
