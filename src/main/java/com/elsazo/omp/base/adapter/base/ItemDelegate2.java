/*
 * Delegate for a list with one row type: matchesItem accepts every item at every position, so a
 * subclass only supplies its layout and binding.
 */
package com.elsazo.omp.base.adapter.base;

/**
 * Delegate of a list that holds one kind of item only: it takes every item.
 */
public abstract class ItemDelegate2 extends BaseItemDelegate {

    @Override
    public boolean matchesItem(IItem item, int position) {
        return true;
    }
}
