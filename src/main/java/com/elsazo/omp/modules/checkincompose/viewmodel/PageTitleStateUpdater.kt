package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.base.compose.components.tab.TabItem
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

/**
 * Sets the page title and rebuilds the history tabs. It also installs the bottom tabs with the
 * selection reset to initialTabId.
 */
private class PageTitleStateUpdater(
    private val title: String,
    private val tabItems: List<TabItem>,
    private val viewModel: StoreCheckInViewModel
) : (StoreCheckInUiState) -> StoreCheckInUiState {
    override fun invoke(state: StoreCheckInUiState): StoreCheckInUiState {
        return state.copy(
            titleState = state.titleStateValue.copy(title = title),
            historyTabState = viewModel.buildHistoryTabState(),
            bottomTabState = state.bottomTabStateValue.copy(
                items = tabItems,
                selectedId = viewModel.initialTabId
            )
        )
    }
}
