/*
 * Returns a copy of the current-tab state whose task list is replaced whole by the list given at
 * construction, not merged with the old one.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState
import com.elsazo.omp.modules.checkincompose.model.TaskItemUiModel

/**
 * 更新当前 Tab 的任务列表
 */
internal class UpdateTaskListTransform(private val taskList: List<TaskItemUiModel>) :
    (CurrentTabUiState) -> CurrentTabUiState {
    override fun invoke(currentTabState: CurrentTabUiState): CurrentTabUiState {
        return currentTabState.copy(taskList = taskList)
    }
}
