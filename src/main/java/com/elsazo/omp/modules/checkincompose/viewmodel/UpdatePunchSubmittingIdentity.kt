/*
 * Returns the current-tab state unchanged, which fits the transform parameter of
 * UpdatePunchSubmittingTransform when no further change is wanted.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState

/**
 * 空操作，直接返回原状态
 */
internal object UpdatePunchSubmittingIdentity : (CurrentTabUiState) -> CurrentTabUiState {
    override fun invoke(it: CurrentTabUiState): CurrentTabUiState {
        return it
    }
}
