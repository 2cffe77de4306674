/*
 * A state transform for a user-info request that failed at the network level, which only switches
 * the page to the network-error state and leaves any earlier error message in place.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.PageLoadState
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

internal object FetchUserInfoOnFailedNetworkUpdater : (StoreCheckInUiState) -> StoreCheckInUiState {
    override fun invoke(it: StoreCheckInUiState): StoreCheckInUiState {
        return it.copy(
            pageLoadState = PageLoadState.ERROR_NETWORK
        )
    }
}
