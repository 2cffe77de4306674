/*
 * Sets the punch button's enabled flag and the screen-wide loading flag together, then applies the
 * given current-tab transform.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

/**
 * 更新打卡提交状态。
 */
internal class UpdatePunchSubmittingTransform(
    private val transform: (CurrentTabUiState) -> CurrentTabUiState,
    private val isSubmitting: Boolean,
    private val viewModel: StoreCheckInViewModel,
) : (StoreCheckInUiState) -> StoreCheckInUiState {
    override fun invoke(state: StoreCheckInUiState): StoreCheckInUiState {
        val currentTab: CurrentTabUiState = state.currentTabState

        // 计算是否可以打卡
        val canPunch = if (isSubmitting) false else viewModel.isPunchEnabled()

        // While submitting, canPunch is always false; otherwise isPunchEnabled decides. The
        // transform runs after canPunch is set, so it sees the new flag and may overwrite it.
        return state.copy(
            currentTabState = transform(currentTab.copy(punchInfo = currentTab.punchInfo.copy(canPunch = canPunch))),
            isLoading = isSubmitting
        )
    }
}
