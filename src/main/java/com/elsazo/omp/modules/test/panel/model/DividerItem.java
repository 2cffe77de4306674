/*
 * Immutable row model: the height is set in the constructor and only read afterwards.
 */
package com.elsazo.omp.modules.test.panel.model;

/**
 * Divider row, item type 0: a blank gap of the given height in pixels between groups of rows.
 */
public class DividerItem extends BaseTestItem {
    private final int dividerHeight;

    public DividerItem(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public int getDataItemType() {
        // The same type for every instance, whatever its height.
        return 0;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }
}
