/*
 * Returns a copy of the current-tab state whose multiStore field is replaced by the model given at
 * construction; copy carries every other field over.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState
import com.elsazo.omp.modules.checkincompose.model.MultiStoreUiModel

/**
 * 更新当前 Tab 的多门店数据
 */
internal class UpdateMultiStoreDataTransform(private val multiStoreUiModel: MultiStoreUiModel) :
    (CurrentTabUiState) -> CurrentTabUiState {
    override fun invoke(currentTabState: CurrentTabUiState): CurrentTabUiState {
        return currentTabState.copy(multiStore = multiStoreUiModel)
    }
}
