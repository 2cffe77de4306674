/*
 * A state transform for a user-info response that arrived but could not be parsed, so the page
 * shows the business-error state with a fixed parse-failure message.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.PageLoadState
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

internal object FetchUserInfoOnSuccessParseErrorUpdater : (StoreCheckInUiState) -> StoreCheckInUiState {
    override fun invoke(it: StoreCheckInUiState): StoreCheckInUiState {
        return it.copy(
            pageLoadState = PageLoadState.ERROR_BUSINESS,
            pageErrorMessage = "解析用户身份信息失败"
        )
    }
}
