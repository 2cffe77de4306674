/*
 * A transform on the current-tab state that hides the rule sheet by setting it to null and keeps
 * everything else.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState

internal object HideRuleSheetUpdater : (CurrentTabUiState) -> CurrentTabUiState {
    override fun invoke(currentState: CurrentTabUiState): CurrentTabUiState {
        return currentState.copy(ruleSheet = null)
    }
}
