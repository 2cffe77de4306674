/*
 * Base for items in a list with a single item type: getDataItemType is fixed at 0, and subclasses
 * only supply the group type.
 */
package com.elsazo.omp.base.adapter.base;

/**
 * Item of a list that holds one kind of item only: its delegates tell items apart by group type
 * alone, and every such item has item type 0.
 */
public abstract class SingleItem implements IItem {
    @Override
    public int getDataItemType() {
        return 0;
    }
}
