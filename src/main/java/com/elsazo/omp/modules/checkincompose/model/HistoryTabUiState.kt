package com.elsazo.omp.modules.checkincompose.model

import com.elsazo.omp.base.compose.components.tab.TopTabItem

/**
 * 历史页面UI状态
 * 
 * 管理历史页面所有Tab的状态：
 * - Tab数据和选中状态
 * - 三类Tab的列表数据（全部、已完成、未完成）
 * - 刷新、加载、加载更多状态
 * - 分页信息
 */
data class HistoryTabUiState(
    /**
     * Tab列表
     */
    val tabs: List<TopTabItem> = emptyList(),
    
    /**
     * 选中的Tab key
     */
    val selectedKey: String = TAB_ALL,
    
    /**
     * 全部Tab的列表数据
     */
    val allItems: List<HistoryListItemUiModel> = emptyList(),
    
    /**
     * 已完成Tab的列表数据
     */
    val completedItems: List<HistoryListItemUiModel> = emptyList(),
    
    /**
     * 未完成Tab的列表数据
     */
    val uncompletedItems: List<HistoryListItemUiModel> = emptyList(),
    
    /**
     * 各Tab刷新状态
     */
    val refreshingStates: Map<String, Boolean> = emptyMap(),
    
    /**
     * 各Tab加载状态
     */
    val loadingStates: Map<String, Boolean> = emptyMap(),
    
    /**
     * 各Tab加载更多状态
     */
    val loadingMoreStates: Map<String, Boolean> = emptyMap(),
    
    /**
     * 各Tab是否有更多数据
     */
    val hasMoreDataStates: Map<String, Boolean> = emptyMap()
)
