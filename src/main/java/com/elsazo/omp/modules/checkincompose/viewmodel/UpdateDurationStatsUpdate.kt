package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.toResidentDurationItems
import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState
import com.elsazo.omp.modules.checkincompose.model.ResidentDurationDto

/**
 * Rebuilds durationStats from the DTO each time; the task count is read when the reducer runs,
 * not when it is created.
 */
internal class UpdateDurationStatsUpdate(
    private val data: ResidentDurationDto,
    private val viewModel: StoreCheckInViewModel
) : (CurrentTabUiState) -> CurrentTabUiState {

    override fun invoke(currentTabState: CurrentTabUiState): CurrentTabUiState {
        return currentTabState.copy(
            durationStats = data.toResidentDurationItems(currentTabState.taskList.size.toString())
        )
    }
}
