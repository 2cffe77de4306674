/*
 * Same as the checked variant, except that its constructor sets the inherited check status to
 * "UNCHECKED"; nothing else is overridden.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.list;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UncheckedFilter extends StatisticsListFragment {
    public static final int $stable = 0;

    public UncheckedFilter() {
        setCheckStatus("UNCHECKED");
    }
}
