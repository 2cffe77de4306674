/*
 * A state transform that marks the given tab id as selected in the bottom tab bar, leaving the tab
 * items and the rest of the UI state unchanged.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

internal class BottomTabSelectionUpdater(
    private val tabId: String
) : (StoreCheckInUiState) -> StoreCheckInUiState {
    override fun invoke(state: StoreCheckInUiState): StoreCheckInUiState {
        return state.copy(
            bottomTabState = state.bottomTabState.copy(
                selectedId = tabId
            )
        )
    }
}
