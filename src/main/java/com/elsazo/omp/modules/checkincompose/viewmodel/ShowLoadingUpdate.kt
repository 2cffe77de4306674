/*
 * A reducer for StoreCheckInUiState that replaces only isLoading with the show value given at
 * construction.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

internal class ShowLoadingUpdate(
    private val show: Boolean
) : (StoreCheckInUiState) -> StoreCheckInUiState {

    override fun invoke(state: StoreCheckInUiState): StoreCheckInUiState {
        return state.copy(isLoading = show)
    }
}
