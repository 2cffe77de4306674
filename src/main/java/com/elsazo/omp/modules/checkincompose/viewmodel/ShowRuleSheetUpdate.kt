/*
 * A tab-state reducer that swaps in the given rule sheet and keeps every other field, so
 * UpdateCurrentTabStateUpdate can lift it to the screen state.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState
import com.elsazo.omp.modules.checkincompose.model.RuleSheetUiModel

internal class ShowRuleSheetUpdate(
    private val ruleSheet: RuleSheetUiModel
) : (CurrentTabUiState) -> CurrentTabUiState {

    override fun invoke(currentState: CurrentTabUiState): CurrentTabUiState {
        return currentState.copy(ruleSheet = ruleSheet)
    }
}
