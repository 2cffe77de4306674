/*
 * A fallback delegate that renders an empty placeholder row.
 */
package com.elsazo.omp.base.adapter.base;

import com.elsazo.omp.R;

/**
 * Shown for an item that no delegate takes: an empty row.
 */
public class DefaultItemDelegate extends BaseItemDelegate {

    @Override
    public int getLayoutId() {
        // It inherits the false matchers, so it never claims an item through matchesItem.
        return R.layout.item_default_empty;
    }
}
