package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

/**
 * Lifts a tab reducer to the screen state: reads currentTabState and writes the result to
 * bottomTabState.
 */
internal class UpdateCurrentTabStateUpdate(
    private val transform: (CurrentTabUiState) -> CurrentTabUiState
) : (StoreCheckInUiState) -> StoreCheckInUiState {

    override fun invoke(current: StoreCheckInUiState): StoreCheckInUiState {
        return current.copy(
            currentTabState = transform(current.currentTabState)
        )
    }
}
