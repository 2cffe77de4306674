/*
 * Rewrites only the history-tab part of a StoreCheckInUiState and returns a new state through
 * copy, leaving the input untouched. Each update flag chooses, for its status map, between
 * rebuilding the map from the view model's current tab collections and keeping the old map. Each
 * nullable argument replaces its field only when non-null, so null means keep. Tab keys come from
 * the state's own tab list, so the view model's collections should be current before invoke runs.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.base.compose.components.tab.TopTabItem
import com.elsazo.omp.modules.checkincompose.model.HistoryListItemUiModel
import com.elsazo.omp.modules.checkincompose.model.HistoryTabUiState
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState

/**
 * 修改历史 Tab 状态。
 */
internal class UpdateHistoryTabStateTransform(
    private val updateLoadingState: Boolean,
    private val updateRefreshingState: Boolean,
    private val updateLoadingMoreState: Boolean,
    private val updateHasMoreDataState: Boolean,
    private val selectedKey: String?,
    private val allItems: List<HistoryListItemUiModel>?,
    private val completedItems: List<HistoryListItemUiModel>?,
    private val uncompletedItems: List<HistoryListItemUiModel>?,
    private val viewModel: StoreCheckInViewModel
) : (StoreCheckInUiState) -> StoreCheckInUiState {

    override fun invoke(state: StoreCheckInUiState): StoreCheckInUiState {
        val historyState: HistoryTabUiState = state.historyTabState
        val tabs: List<TopTabItem> = historyState.tabs

        // 更新加载状态映射
        val loadingMap: Map<String, Boolean> = if (updateLoadingState) {
            // Maps are rebuilt only over the current tab keys, so keys not in tabs are dropped. A
            // tab missing from initialLoadingTabs maps to false.
            tabs.associate { it.key to viewModel.initialLoadingTabs.contains(it.key) }
        } else {
            // With the flag off, the previous map is reused as is, even if the tab list has
            // changed since that map was built.
            historyState.loadingStates
        }

        // 更新刷新状态映射
        val refreshingMap: Map<String, Boolean> = if (updateRefreshingState) {
            // A key found in refreshingTabs maps to true and every other current tab maps to
            // false; for example, tabs a and b with refreshingTabs holding only b give {a=false,
            // b=true}.
            tabs.associate { it.key to viewModel.refreshingTabs.contains(it.key) }
        } else {
            historyState.refreshingStates
        }

        // 更新加载更多状态映射
        val loadingMoreMap: Map<String, Boolean> = if (updateLoadingMoreState) {
            // This uses the same membership rule, read from loadingMoreTabs.
            tabs.associate { it.key to viewModel.loadingMoreTabs.contains(it.key) }
        } else {
            historyState.loadingMoreStates
        }

        // 更新是否有更多数据映射
        val hasMoreMap: Map<String, Boolean> = if (updateHasMoreDataState) {
            // A tab with no entry in hasMoreMap defaults to true, so paging stays enabled
            // until a result says otherwise.
            tabs.associate { it.key to (viewModel.hasMoreMap[it.key] ?: true) }
        } else {
            historyState.hasMoreDataStates
        }

        // Null falls back to the existing value, so an empty list clears a list while null keeps
        // the old one.
        val selected: String = selectedKey ?: historyState.selectedKey
        val all: List<HistoryListItemUiModel> = allItems ?: historyState.allItems
        val completed: List<HistoryListItemUiModel> = completedItems ?: historyState.completedItems
        val uncompleted: List<HistoryListItemUiModel> = uncompletedItems ?: historyState.uncompletedItems

        return state.copy(
            historyTabState = historyState.copy(
                selectedKey = selected,
                allItems = all,
                completedItems = completed,
                uncompletedItems = uncompleted,
                refreshingStates = refreshingMap,
                loadingStates = loadingMap,
                loadingMoreStates = loadingMoreMap,
                hasMoreDataStates = hasMoreMap
            )
        )
    }
}
