/*
 * List item that wraps one PersonWorkResponse, which stays null until setData is called, and
 * reports data group type 1 to SingleItem-based code.
 */
package com.elsazo.omp.modules.main.fragment.home.person;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.SingleItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PersonWorkItem extends SingleItem {
    public static final int $stable = 8;
    @Nullable
    private PersonWorkResponse data;

    @Nullable
    public final PersonWorkResponse getData() {
        return this.data;
    }

    public final void setData(@Nullable PersonWorkResponse personWorkResponse) {
        this.data = personWorkResponse;
    }

    @Override
    public int getDataGroupType() {
        // The value is fixed, so every instance falls in the same group whatever its data holds.
        return 1;
    }
}
