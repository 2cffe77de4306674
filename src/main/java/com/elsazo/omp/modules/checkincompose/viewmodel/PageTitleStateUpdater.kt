/*
 * A state transform that sets the title text and bottom tab items, and reads the history tab state
 * and current tab id from the view model when it runs, not when it is built.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.base.compose.components.tab.TabItem
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

internal class PageTitleStateUpdater(
    private val title: String,
    private val tabItems: List<TabItem>,
    private val viewModel: StoreCheckInViewModel
) : (StoreCheckInUiState) -> StoreCheckInUiState {
    override fun invoke(state: StoreCheckInUiState): StoreCheckInUiState {
        return state.copy(
            titleState = state.titleState.copy(title = title),
            historyTabState = viewModel.historyTabState,
            bottomTabState = state.bottomTabState.copy(
                items = tabItems,
                selectedId = viewModel.currentTabId
            )
        )
    }
}
