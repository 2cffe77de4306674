/*
 * Adapter item wrapping one nullable ContractPersonData, reporting item type 0 and group type 8
 * and leaving the refreshed check to ItemRefreshHelper. Because it is Serializable, the wrapped
 * data must be serializable too whenever the item is serialized with data set.
 */
package com.elsazo.omp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.omp.modules.store.search.fragment.contract.model.ContractPersonData;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ContractPersonItem implements IItem, Serializable {
    public static final int $stable = 8;
    
    @Nullable
    private ContractPersonData data;

    @Nullable
    public final ContractPersonData getData() {
        return this.data;
    }

    @Override
    public boolean isRefreshed() {
        // No refreshed state is stored here; the helper judges from the item itself.
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable ContractPersonData data) {
        this.data = data;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Override
    public int getDataGroupType() {
        return 8;
    }
}
