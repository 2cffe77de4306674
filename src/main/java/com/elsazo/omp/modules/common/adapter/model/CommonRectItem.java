/*
 * Holds the colour, size and margins of one rectangular list row, which the delegate reads through
 * the getters. Colour, width and height have setters. Height and the four margins start at 0.
 */
package com.elsazo.omp.modules.common.adapter.model;

import android.graphics.Color;
import android.view.ViewGroup;

import com.elsazo.omp.base.adapter.base.IItem;

/**
 * A plain coloured block in a list (spacer or divider), shown by CommonRectDelegate: group 0,
 * item 0. Sizes are in pixels; the width fills the row unless set.
 */
public class CommonRectItem implements IItem {
    /**
     * Transparent by default, so an item that only has a height set gives an invisible gap.
     */
    private int backgroundColor = Color.TRANSPARENT;
    /**
     * MATCH_PARENT is the negative layout constant, not a pixel size. The row fills its parent
     * until setWidth gives a pixel value.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Stays 0 until setHeight is called.
     */
    private int height;
    private int marginStart;
    private int marginTop;
    private int marginEnd;
    private int marginBottom;

    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMarginStart() {
        return marginStart;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginEnd() {
        return marginEnd;
    }

    public int getMarginBottom() {
        return marginBottom;
    }
}
