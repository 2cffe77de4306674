/*
 * Groups the check-in screen's page status, title and tab states into one immutable value.
 */
package com.elsazo.omp.modules.checkincompose.model

import com.elsazo.omp.base.compose.components.title.TitleViewState

/**
 * With every field defaulted, a bare instance starts in the LOADING page state with isLoading
 * false.
 */
data class StoreCheckInUiState(
    val pageLoadState: PageLoadState = PageLoadState.LOADING,
    val pageErrorMessage: String = "",
    val titleState: TitleViewState = TitleViewState(),
    val currentTabState: CurrentTabUiState = CurrentTabUiState(),
    val historyTabState: HistoryTabUiState = HistoryTabUiState(),
    val bottomTabState: BottomTabUiState = BottomTabUiState(),
    val isLoading: Boolean = false,
)
