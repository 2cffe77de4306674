/*
 * Holds one filter category tab for a list adapter: a code, a display text and two nullable flags,
 * all set through plain setters and read back unchanged. Its group and item types are fixed at
 * zero, and its refresh state comes from ItemRefreshHelper.
 */
package com.elsazo.omp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class FilterCategoryItem implements IItem, Serializable {
    public static final int $stable = 8;
    /**
     * Boxed Boolean, so it has three states. Null means the value was never set, and unboxing it
     * without a check throws NullPointerException.
     */
    @Nullable
    private Boolean current;
    @Nullable
    private String tabCode;
    @Nullable
    private String tabText;
    /**
     * Has the same three-state rule as current, so callers must treat null separately from false.
     */
    @Nullable
    private Boolean selected;

    @Nullable
    public final Boolean getCurrent() {
        return this.current;
    }

    @Nullable
    public final Boolean getSelected() {
        return this.selected;
    }

    @Nullable
    public final String getTabCode() {
        return this.tabCode;
    }

    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Nullable
    public final String getTabText() {
        return this.tabText;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setCurrent(@Nullable Boolean current) {
        this.current = current;
    }

    public final void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
    }

    public final void setTabCode(@Nullable String tabCode) {
        this.tabCode = tabCode;
    }

    public final void setTabText(@Nullable String tabText) {
        this.tabText = tabText;
    }
}
