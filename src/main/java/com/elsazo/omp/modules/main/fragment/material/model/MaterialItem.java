/*
 * List row that wraps one optional MaterialPrintData for an IItem-based adapter, reporting group
 * type 10 and item type -1 and leaving its refresh flag to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.main.fragment.material.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MaterialItem implements IItem {
    public static final int $stable = 8;

    /**
     * Stays null until setData is called, so getData can return null.
     */
    @Nullable
    private MaterialPrintData data;

    @Nullable
    public final MaterialPrintData getData() {
        return this.data;
    }

    @Override
    public int getDataGroupType() {
        return 10;
    }

    @Override
    public int getDataItemType() {
        // The constant -1 does not depend on data, so every MaterialItem reports the same item
        // type.
        return -1;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable MaterialPrintData materialPrintData) {
        this.data = materialPrintData;
    }
}
