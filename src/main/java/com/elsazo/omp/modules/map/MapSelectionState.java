/*
 * Mutable holder for one selectable map entry: a nullable name and address, and a selected flag
 * that starts false. The fields are public, so direct assignment and the setters change the same
 * state.
 */
package com.elsazo.omp.modules.map;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

/**
 * 选择状态数据
 */
@StabilityInferred(parameters = 0)
public final class MapSelectionState {
    public static final int $stable = 8;

    /**
     * 选择的名字
     */
    @Nullable
    public String name;

    /**
     * 选择的地址
     */
    @Nullable
    public String address;

    /**
     * 是否被选中
     */
    public boolean isSelected;

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    /**
     * Changes only the flag; name and address stay as they were.
     */
    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }
}
