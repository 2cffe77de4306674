/*
 * Lays out a paged list with pull-to-refresh, a first-load spinner, an empty state and paging
 * footers. The caller owns all loading flags and the list, and this code only reads them. It asks
 * for more data through onLoadMore when the row near the end is composed. While loading, the box
 * shows LoadingView. An empty list shows emptyContent. Otherwise a LazyColumn holds optional
 * padding spacers, the keyed data rows, caller extras, and then the loading-more or end footer.
 * SimpleRefreshableList reuses it with paging switched off.
 */
package com.elsazo.omp.base.compose.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.base.compose.components.empty.EmptyState
import com.elsazo.omp.base.compose.components.empty.EmptyView
import com.elsazo.omp.base.compose.components.loading.LoadingView

/**
 * 可刷新的列表组件
 *
 * 支持下拉刷新、上拉加载更多、加载动画等功能
 *
 * @param items 列表项数据
 * @param isLoading 是否正在加载
 * @param isRefreshing 是否正在刷新
 * @param isLoadingMore 是否正在加载更多
 * @param hasMore 是否还有更多数据
 * @param onRefresh 刷新回调
 * @param onLoadMore 加载更多回调
 * @param modifier 修饰符
 * @param state 列表滚动状态
 * @param emptyContent 空状态内容
 * @param itemContent 列表项内容
 * @param loadMoreThreshold 加载更多触发阈值（距离底部多少项时触发）
 * @param loadingIndicatorSize 加载动画大小
 * @param noMoreDataText 没有更多数据文本
 * @param itemSpacing 列表项间距
 * @param contentPadding 内容内边距
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> RefreshableList(
    items: List<T>,
    isLoading: Boolean,
    isRefreshing: Boolean,
    isLoadingMore: Boolean,
    hasMore: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    itemKey: (Int, T) -> Any,
    itemContent: @Composable (index: Int, item: T) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    emptyContent: @Composable () -> Unit = { DefaultEmptyView() },
    loadMoreThreshold: Int = 3,
    loadingIndicatorSize: Dp = 24.dp,
    noMoreDataText: String = "没有更多数据了",
    itemSpacing: Dp = 0.dp,
    contentPadding: Dp = 0.dp,
    extraContent: (LazyListScope.() -> Unit)? = null,
    refreshIndicatorColor: Color = Color(0xFFFC3F41)
) {
    // One state is shared by the box and the custom indicator, so the indicator follows the drag
    // distance and the refresh flag together.
    val pullToRefreshState = rememberPullToRefreshState()

    // The indicator is replaced so it can take refreshIndicatorColor. It is aligned inside the box
    // scope, at top centre.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        state = pullToRefreshState,
        modifier = modifier.fillMaxSize(),
        indicator = {
            PullToRefreshDefaults.Indicator(
                modifier = Modifier.align(Alignment.TopCenter),
                isRefreshing = isRefreshing,
                state = pullToRefreshState,
                color = refreshIndicatorColor
            )
        }
    ) {
        // The branches replace each other in this box, so the list, the spinner and the empty
        // content never show at once.
        Box(modifier = Modifier.fillMaxSize()) {
            // Order matters: isLoading wins over an empty list, so a first load shows the spinner
            // rather than the empty state. A pull refresh uses isRefreshing and keeps the list on
            // screen.
            when {
                // 加载中，显示加载动画
                isLoading -> {
                    // The loading view takes the whole box in place of the list.
                    LoadingView()
                }
                // 无数据，显示空状态
                items.isEmpty() -> {
                    // The empty content replaces the list, so no footers or padding spacers show
                    // with it.
                    emptyContent()
                }
                // 有数据，显示列表
                else -> {
                    // The scroll state comes from the caller or is remembered above this branch,
                    // so the position survives the list leaving and returning during a full load.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = state,
                        verticalArrangement = if (itemSpacing > 0.dp) {
                            // spacedBy also puts a gap between the padding spacers and the first
                            // or last row. The top gap is then contentPadding plus itemSpacing.
                            Arrangement.spacedBy(itemSpacing)
                        } else {
                            // With no spacing, rows stack directly under each other from the top.
                            Arrangement.Top
                        }
                    ) {
                        // 顶部内边距
                        if (contentPadding > 0.dp) {
                            // The spacer rows have no key and are not counted in index, so padding
                            // does not shift the load-more trigger.
                            item {
                                // A Spacer with no size gets its height from the top padding
                                // alone.
                                Spacer(modifier = Modifier.padding(top = contentPadding))
                            }
                        }

                        // 列表内容
                        itemsIndexed(items, key = itemKey) { index, item ->
                            itemContent(index, item)

                            // 检测是否需要加载更多
                            if (index == (items.size - loadMoreThreshold).coerceAtLeast(0)
                                && hasMore && !isLoadingMore && !isRefreshing
                            ) {
                                // Keyed on Unit, so the effect fires once each time this item
                                // enters composition with the condition true, not on every
                                // recomposition. When isLoadingMore drops back to false, the
                                // condition re-enters composition and can fire again for the same
                                // index.
                                LaunchedEffect(Unit) {
                                    // The trigger index is items.size minus loadMoreThreshold,
                                    // floored at 0. With 10 items and threshold 3 it fires when
                                    // row 7 composes. With 2 items it fires on row 0. Row keys
                                    // come from itemKey, and LazyColumn needs them to be unique
                                    // across the list.
                                    onLoadMore()
                                }
                            }
                        }
                       // Extra rows go after the data rows but before the loading and end footers.
                       // The trigger index is still counted against items only.
                       extraContent?.invoke(this)
                        // 加载更多指示器
                        if (isLoadingMore) {
                            // This row appears only while isLoadingMore is true, which also blocks
                            // the trigger above, so one load runs at a time.
                            item {
                                // Full width with 16dp padding centres the spinner and gives it
                                // room under the last row.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The colour is fixed here; refreshIndicatorColor only reaches
                                    // the pull indicator.
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(loadingIndicatorSize),
                                        color = Color(0xFFFC3F41)
                                    )
                                }
                            }
                        }
                        // The end footer shows only when paging is finished. While hasMore is
                        // true, the bottom shows at most the loading-more spinner.
                        if (!hasMore && items.isNotEmpty()) {
                            // 没有更多数据提示
                            item {
                                // Uses the same 16dp padding as the loading row, so the footer
                                // keeps its height when one replaces the other.
                                Text(
                                    text = noMoreDataText,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    color = Color.Gray,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }

                        // 底部内边距
                        if (contentPadding > 0.dp) {
                            // Mirrors the top spacer and goes last, after both footers.
                            item {
                                // As at the top, the height is the padding alone.
                                Spacer(modifier = Modifier.padding(bottom = contentPadding))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 默认空状态视图
 */
@Composable
private fun DefaultEmptyView() {
    // Failed state, so the default has no reload action and uses NormalEmptyContent's icon and
    // background.
    EmptyView(
        modifier = Modifier.fillMaxSize(),
        emptyState = EmptyState.Failed,
        text = "暂无数据"
    )
}

/**
 * 简化版可刷新列表（无分页）
 *
 * 只支持下拉刷新，不支持上拉加载更多
 */
@Composable
fun <T> SimpleRefreshableList(
    items: List<T>,
    isLoading: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    itemKey: (Int, T) -> Any,
    itemContent: @Composable (index: Int, item: T) -> Unit,
    modifier: Modifier = Modifier,
    emptyContent: @Composable () -> Unit = { DefaultEmptyView() }
) {
    // With hasMore false the load-more trigger never fires and onLoadMore is a no-op. The "no more
    // data" footer always shows under a non-empty list.
    RefreshableList(
        items = items,
        isLoading = isLoading,
        isRefreshing = isRefreshing,
        isLoadingMore = false,
        hasMore = false,
        onRefresh = onRefresh,
        onLoadMore = {},
        itemKey = itemKey,
        itemContent = itemContent,
        modifier = modifier,
        emptyContent = emptyContent
    )
}
