/*
 * Shows a history screen with one refreshable, paged list per tab, driven by a HistoryTabUiState
 * that the caller owns. HistoryTabContent reads the tabs. With more than one tab it keeps a tab
 * bar and a horizontal pager in sync: tab clicks scroll the pager, and page changes report the tab
 * key upward through onTabSelected. With zero or one tab it shows a single page. Each page goes
 * through HistoryTabPage, which picks that key's item list and loading flags from the state and
 * binds the key into the refresh and load-more callbacks. HistoryListPage then passes everything
 * to RefreshableList with a scroll state saved per tab key.
 */
package com.elsazo.omp.modules.checkincompose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elsazo.omp.base.compose.components.list.RefreshableList
import com.elsazo.omp.base.compose.components.tab.TopTabBar
import com.elsazo.omp.base.compose.components.tab.TopTabItem
import com.elsazo.omp.base.compose.extend.parseHexColor
import com.elsazo.omp.modules.checkincompose.components.HistoryItemRow
import com.elsazo.omp.modules.checkincompose.model.HistoryListItemUiModel
import com.elsazo.omp.modules.checkincompose.model.HistoryTabUiState
import kotlinx.coroutines.launch

/**
 * Renders one tab's list. Each row gets side and top padding but no bottom padding.
 */
@Composable
private fun HistoryListPage(
    tabKey: String,
    items: List<HistoryListItemUiModel>,
    isRefreshing: Boolean,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    hasMore: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onItemClick: (HistoryListItemUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // 每个 tab 独立的列表状态与稳定 key，确保切换不串数据
    val listState = rememberSaveable(tabKey, saver = LazyListState.Saver) { LazyListState() }
    RefreshableList(
        items = items,
        isLoading = isLoading,
        isRefreshing = isRefreshing,
        isLoadingMore = isLoadingMore,
        hasMore = hasMore,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        state = listState,
        modifier = modifier,
        loadMoreThreshold = 3,
        itemKey = { index, item -> "${tabKey}_${item.date}_$index" },
        itemContent = { _, item ->
            HistoryItemRow(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 0.dp),
                item = item,
                onClick = { onItemClick(item) }
            )
        }
    )
}

/**
 * All callbacks except the item click receive a tab key, so the caller decides which tab's data to
 * change.
 */
@Composable
fun HistoryTabContent(
    uiState: HistoryTabUiState,
    onTabSelected: (String) -> Unit,
    onHistoryItemClick: (HistoryListItemUiModel) -> Unit,
    onRefresh: (String) -> Unit,
    onLoadMore: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val tabs = uiState.tabs
    // With no tabs the fallback is "all", which HistoryTabPage maps to allItems.
    val singleTabKey = tabs.firstOrNull()?.key ?: "all"

    // With zero or one tab there is no pager to report the selection, so this effect sets it once
    // per key when the state disagrees. uiState is read when the effect starts, not on every
    // recomposition.
    if (tabs.size <= 1) {
        LaunchedEffect(singleTabKey) {
            if (uiState.selectedKey != singleTabKey) {
                onTabSelected(singleTabKey)
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background("#F3F4FA".parseHexColor())
    ) {
        if (tabs.size > 1) {
            // If selectedKey matches no tab, indexOfFirst gives -1, which is raised to page 0.
            // rememberPagerState reads initialPage only when the pager state is first created, so
            // later changes here do not move the pager.
            val initialPageIndex = remember(uiState.selectedKey, tabs) {
                tabs.indexOfFirst { it.key == uiState.selectedKey }.coerceAtLeast(0)
            }
            val pagerState = rememberPagerState(
                initialPage = initialPageIndex,
                pageCount = { tabs.size }
            )
            // The tab click callback is not a suspend context, so scrollToPage needs a coroutine
            // launched from this composition-bound scope.
            val scope = rememberCoroutineScope()

            // 监听滑动页变化，回传当前 tabKey
            LaunchedEffect(pagerState) {
                // snapshotFlow emits the starting page and then each distinct page change, so the
                // initially shown tab is also reported. The collector keeps the tabs list captured
                // when the effect started, because the effect is keyed only by pagerState.
                snapshotFlow { pagerState.currentPage }.collect { pageIndex ->
                    val key = tabs.getOrNull(pageIndex)?.key ?: return@collect
                    onTabSelected(key)
                }
            }

            // Clicking a tab does not call onTabSelected directly. The click scrolls the pager,
            // the page change reaches the collector above, and that reports the key.
            TopTabBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top = 12.dp),
                items = tabs,
                selectedKey = uiState.selectedKey,
                onTabSelected = { key ->
                    // 点击 Tab 时切换到对应页
                    val index = tabs.indexOfFirst { it.key == key }
                    if (index >= 0) scope.launch { pagerState.scrollToPage(index) }
                }
            )

            // Up to two pages on each side of the visible one stay composed, so with three tabs
            // all lists stay alive during swipes. Pages are keyed by tab key, not by position.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                beyondViewportPageCount = 2,
                key = { page -> tabs.getOrNull(page)?.key ?: page }
            ) { page ->
                val tabKey = tabs.getOrNull(page)?.key ?: return@HorizontalPager
                HistoryTabPage(
                    uiState = uiState,
                    tabKey = tabKey,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    onHistoryItemClick = onHistoryItemClick
                )
            }
        } else {
            // Outside the pager there is no weight, so the single page fills the column itself.
            HistoryTabPage(
                uiState = uiState,
                tabKey = singleTabKey,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                onHistoryItemClick = onHistoryItemClick,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * The preview has a single "all" tab, so it exercises the non-pager branch. The completed list
 * holds the items whose status is 3.
 */
@Preview(showBackground = true)
@Composable
private fun HistoryTabContentPreview() {
    val first = listOf(
        HistoryListItemUiModel(
            date = "2025.08",
            status = 2,
            taskName = "当月累计驻店 70/90小时",
            taskCompleted = false,
            subTaskName = "任务完成情况 10/10",
            subTaskCompleted = true
        ),
        HistoryListItemUiModel(
            date = "2025.08",
            status = 3,
            taskName = "当月累计驻店 100/90小时",
            taskCompleted = true,
            subTaskName = "任务完成情况 10/10",
            subTaskCompleted = true
        ),
        HistoryListItemUiModel(
            date = "2025.07",
            status = 1,
            taskName = "当月累计驻店 70/90小时",
            taskCompleted = false,
            subTaskName = "任务完成情况 2/10",
            subTaskCompleted = false
        )
    )

    val state = HistoryTabUiState(
        tabs = listOf(TopTabItem("all", "全部")),
        selectedKey = "all",
        allItems = first,
        completedItems = first.filter { it.status == 3 },
        uncompletedItems = first.filter { it.status != 3 },
        loadingStates = mapOf("all" to false, "completed" to false, "uncompleted" to false),
        refreshingStates = mapOf("all" to false, "completed" to false, "uncompleted" to false)
    )

    HistoryTabContent(
        uiState = state,
        onTabSelected = {},
        onHistoryItemClick = {},
        onRefresh = {},
        onLoadMore = {}
    )
}

/**
 * 单个历史子 Tab 的分页列表页面
 */
@Composable
private fun HistoryTabPage(
    uiState: HistoryTabUiState,
    tabKey: String,
    onRefresh: (String) -> Unit,
    onLoadMore: (String) -> Unit,
    onHistoryItemClick: (HistoryListItemUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // The list is chosen by tab key, and an unknown key gives an empty list. Because the remember
    // keys include all three lists, a new list from the state recreates this value.
    val items by remember(tabKey, uiState.allItems, uiState.completedItems, uiState.uncompletedItems) {
        mutableStateOf(
            when (tabKey) {
                "completed" -> uiState.completedItems
                "uncompleted" -> uiState.uncompletedItems
                "all" -> uiState.allItems
                else -> emptyList()
            }
        )
    }

    // A missing map entry counts as not refreshing. The same false default applies to loading and
    // loading-more.
    val isRefreshing by remember(uiState.refreshingStates, tabKey) {
        mutableStateOf(uiState.refreshingStates[tabKey] ?: false)
    }
    val isLoading by remember(uiState.loadingStates, tabKey) {
        mutableStateOf(uiState.loadingStates[tabKey] ?: false)
    }
    val isLoadingMore by remember(uiState.loadingMoreStates, tabKey) {
        mutableStateOf(uiState.loadingMoreStates[tabKey] ?: false)
    }
    // A missing entry counts as having more data, so loading more stays allowed until the state
    // records otherwise.
    val hasMore by remember(uiState.hasMoreDataStates, tabKey) {
        mutableStateOf(uiState.hasMoreDataStates[tabKey] ?: true)
    }

    // These lambdas bind tabKey and are recreated only when the callback or the key changes, so
    // HistoryListPage receives the same instances across recompositions.
    val onRefreshAction = remember(onRefresh, tabKey) { { onRefresh(tabKey) } }
    val onLoadMoreAction = remember(onLoadMore, tabKey) { { onLoadMore(tabKey) } }

    HistoryListPage(
        tabKey = tabKey,
        items = items,
        isRefreshing = isRefreshing,
        isLoading = isLoading,
        isLoadingMore = isLoadingMore,
        hasMore = hasMore,
        onRefresh = onRefreshAction,
        onLoadMore = onLoadMoreAction,
        onItemClick = onHistoryItemClick,
        modifier = modifier
    )
}
