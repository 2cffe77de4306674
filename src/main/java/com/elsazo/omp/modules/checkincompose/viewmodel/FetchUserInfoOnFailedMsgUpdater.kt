/*
 * A state transform for a user-info request that failed with a server message: the page enters the
 * business-error state and shows that message, or a fixed no-permission text when the message is
 * blank.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.checkincompose.model.PageLoadState
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

internal class FetchUserInfoOnFailedMsgUpdater(private val msg: String) :
    (StoreCheckInUiState) -> StoreCheckInUiState {
    override fun invoke(it: StoreCheckInUiState): StoreCheckInUiState {
        return it.copy(
            pageLoadState = PageLoadState.ERROR_BUSINESS,
            pageErrorMessage = msg.nonBlankOrDefault("暂无权限访问")
        )
    }
}
