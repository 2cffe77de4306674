/*
 * Reacts to bottom-sheet states by comparing each state's visibility with the fragment's isPicking
 * flag, and acts only when the two differ.
 */
package com.elsazo.omp.modules.store.home

import android.view.View
import com.elsazo.log.LogFacade
import com.elsazo.omp.modules.store.compose.StoreDetailBottomSheetState
import kotlinx.coroutines.flow.FlowCollector

class StoreDetailStateCollector(private val fragment: StoreSearchFragment): FlowCollector<StoreDetailBottomSheetState> {
    override suspend fun emit(value: StoreDetailBottomSheetState) {
        // Both flags are worked out before isPicking is overwritten. For example, a visible state
        // with isPicking false hides the dashboard, a later hidden state clears the marker, and
        // repeated equal states do nothing.
        val hideDashboard = value.isVisibleFlag && !fragment.isPicking
        val clearSelection = !value.isVisibleFlag && fragment.isPicking
        fragment.isPicking = value.isVisibleFlag
        if (hideDashboard) {
            fragment.binding.dashboardLayout.visibility = View.INVISIBLE
        }
        if (clearSelection) {
            fragment.resetBottomMargin()

            LogFacade.info("StoreSearchFragment", "清理门店点")
            fragment.mapPresenter?.clearSelectedMarker(false, "store")
        }
    }
}
