/*
 * A state transform that puts the page into loading and sets a fixed title with no divider line,
 * building a new TitleViewState instead of copying the old one, so earlier title settings are
 * replaced.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.base.compose.components.title.TitleViewState
import com.elsazo.omp.modules.checkincompose.model.PageLoadState
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

internal object LoadingStateUpdater : (StoreCheckInUiState) -> StoreCheckInUiState {
    override fun invoke(it: StoreCheckInUiState): StoreCheckInUiState {
        return it.copy(
            pageLoadState = PageLoadState.LOADING,
            titleState = TitleViewState(title = "合同人驻店经营", showLine = false)
        )
    }
}
