package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.CheckInUiMapper
import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState
import com.elsazo.omp.modules.checkincompose.model.ResidentDurationDto

/**
 * Rebuilds multiStore from the DTO each time; currentDate() is read when the reducer runs, not
 * when it is created.
 */
private class UpdateDurationStatsUpdate(
    private val data: ResidentDurationDto,
    private val viewModel: StoreCheckInViewModel
) : (CurrentTabUiState) -> CurrentTabUiState {

    override fun invoke(currentTabState: CurrentTabUiState): CurrentTabUiState {
        return currentTabState.copy(
            multiStore = CheckInUiMapper.toResidentDurationItems(
                data,
                viewModel.currentDate()
            )
        )
    }
}
