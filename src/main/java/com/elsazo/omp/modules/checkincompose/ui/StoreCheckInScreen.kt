/*
 * Renders the store check-in page from one StoreCheckInUiState and reports every user action
 * through its callbacks, keeping no state of its own. pageLoadState chooses what fills the content
 * area: a loading placeholder, a network error with retry, a business error, or the tab content.
 * On SUCCESS, both tab contents are composed and stacked. The bottom tab's selectedId decides
 * which one is visible and can be touched, and consumeAllPointerEvents makes the hidden one
 * swallow input. The title bar sits above the content, the bottom tab bar below it, and a loading
 * overlay driven by isLoading covers everything. A preview composes the page with sample data.
 */
package com.elsazo.omp.modules.checkincompose.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.components.empty.EmptyState
import com.elsazo.omp.base.compose.components.empty.EmptyView
import com.elsazo.omp.base.compose.components.loading.LoadingView
import com.elsazo.omp.base.compose.components.tab.BottomTabBar
import com.elsazo.omp.base.compose.components.tab.TabItem
import com.elsazo.omp.base.compose.components.tab.TopTabItem
import com.elsazo.omp.base.compose.components.title.TitleView
import com.elsazo.omp.base.compose.components.title.TitleViewState
import com.elsazo.omp.base.compose.extend.parseHexColor
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.checkincompose.model.BottomTabUiState
import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState
import com.elsazo.omp.modules.checkincompose.model.DateInfoUiModel
import com.elsazo.omp.modules.checkincompose.model.DurationStatUiModel
import com.elsazo.omp.modules.checkincompose.model.HistoryListItemUiModel
import com.elsazo.omp.modules.checkincompose.model.HistoryTabUiState
import com.elsazo.omp.modules.checkincompose.model.LocationState
import com.elsazo.omp.modules.checkincompose.model.PageLoadState
import com.elsazo.omp.modules.checkincompose.model.PunchInfoUiModel
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState
import com.elsazo.omp.modules.checkincompose.model.StoreInfoUiModel
import com.elsazo.omp.modules.checkincompose.model.StoreItemUiModel
import com.elsazo.omp.modules.checkincompose.model.TaskItemUiModel
import com.elsazo.omp.modules.checkincompose.model.TaskStatus

/**
 * 按指定层叠顺序组合所有内容
 */
@Composable
fun StoreCheckInScreen(
    modifier: Modifier = Modifier,
    uiState: StoreCheckInUiState,
    onDateClick: () -> Unit,
    onOrganizationClick: () -> Unit,
    onStoreInfoClick: () -> Unit,
    onRuleClick: () -> Unit,
    onRuleSheetDismiss: () -> Unit,
    onPunchClick: () -> Unit,
    onLocationRefresh: () -> Unit,
    onBottomTabSelected: (tabId: String) -> Unit,
    onHistoryTabSelected: (tabId: String) -> Unit,
    onHistoryRefresh: (tabId: String) -> Unit,
    onHistoryLoadMore: (tabId: String) -> Unit,
    onHistoryItemClick: (HistoryListItemUiModel) -> Unit,
    onDurationStatClick: (DurationStatUiModel) -> Unit,
    onTaskClick: (TaskItemUiModel) -> Unit,
    onStoreClick: (StoreItemUiModel) -> Unit = {},
    onViewMoreClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onPunchSuccessConfirm: () -> Unit = {}
) {
    // The back action needs a ComponentActivity. If the view's context is any other type, activity
    // is null and the back button does nothing.
    val context = LocalView.current.context
    // The cast does not look through context wrappers. A themed wrapper around an activity is not
    // itself a ComponentActivity, so it also gives null here.
    val activity = context as? ComponentActivity
    // This is read once and drives both the content area and whether the bottom bar is shown, so
    // the two always agree.
    val pageLoadState = uiState.pageLoadState

    // The page background uses the same color as the empty and error views, so switching between
    // states does not flash a different color.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background("#F3F4FA".parseHexColor())
    ) {
        // Vertical order: title bar, content area, bottom bar. The loading overlay is the last
        // child of the outer Box, so it is drawn above all of these.
        Column(modifier = Modifier.fillMaxSize()) {
            // 标题栏
            TitleView(
                state = uiState.titleState.copy(
                    onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
                )
            )

            // weight(1f) gives the content area whatever height the title bar and the optional
            // bottom bar leave. Both tab layers are stacked inside this Box.
            Box(modifier = Modifier.weight(1f)) {
                // Any state not listed in a branch falls to the empty else branch. The content
                // area then stays blank, the bottom bar is hidden because it needs SUCCESS, and
                // only the title bar and the optional loading overlay remain.
                when (pageLoadState) {
                    // While loading, only the placeholder is shown. Neither tab is composed until
                    // the state becomes SUCCESS.
                    PageLoadState.LOADING -> {
                        // 只显示 loading，不显示后面的内容
                        EmptyView(
                            modifier = Modifier.fillMaxSize(),
                            emptyState = EmptyState.Loading,
                            backgroundColor = "#F3F4FA".parseHexColor()
                        )
                    }
                    // A network error is the only page-level error that offers retry, and it goes
                    // through onRetry.
                    PageLoadState.ERROR_NETWORK -> {
                        // 显示页面级别网络错误
                        EmptyView(
                            emptyState = EmptyState.Done,
                            text = "网络开小差了，请稍后重试",
                            image = R.drawable.wifi_icon,
                            backgroundColor = "#F3F4FA".parseHexColor(),
                            onRetry = onRetry
                        )
                    }
                    // A business error has no retry action. It shows the server message, or "加载失败"
                    // when none is provided.
                    PageLoadState.ERROR_BUSINESS -> {
                        // 显示自定义的空状态错误（业务数据错误）
                        EmptyView(
                            emptyState = EmptyState.Failed,
                            text = uiState.pageErrorMessage.nonEmptyOrDefault("加载失败"),
                            image = R.drawable.icon_empty_message,
                            backgroundColor = "#F3F4FA".parseHexColor()
                        )
                    }
                    // Both tab contents stay composed while in SUCCESS, and switching tabs only
                    // changes alpha, zIndex and touch filtering. Their remembered state is
                    // therefore kept across tab switches instead of being rebuilt. The selected
                    // layer gets zIndex 1 so it is drawn above the other one.
                    PageLoadState.SUCCESS -> {
                        // Any selectedId other than "history", including an empty or unknown id,
                        // shows the current tab. The two flags are always opposite, so exactly one
                        // layer is visible at a time.
                        val isHistoryTabSelected = uiState.bottomTabState.selectedId == "history"
                        // Example: with selectedId "current", the current layer gets alpha 1,
                        // zIndex 1 and consume false, while the history layer gets alpha 0, zIndex
                        // 0 and consume true. With selectedId "history" every one of these values
                        // flips.
                        val isCurrentTabSelected = !isHistoryTabSelected

                        // 通过透明度和 zIndex 控制层级，选中的 Tab 在上面接收事件
                        // 内容区域 - 直接显示 CurrentTabContent
                        // 当选中当前Tab时在上面，接收触摸事件；不选中时在下面但不接收事件
                        CurrentTabContent(
                            modifier = consumeAllPointerEvents(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .alpha(if (isCurrentTabSelected) 1f else 0f)
                                    .zIndex(if (isCurrentTabSelected) 1f else 0f),
                                consume = isHistoryTabSelected
                            ),
                            uiState = uiState.currentTabState,
                            onDateClick = onDateClick,
                            onOrganizationClick = onOrganizationClick,
                            onStoreInfoClick = onStoreInfoClick,
                            onRuleClick = onRuleClick,
                            onRuleSheetDismiss = onRuleSheetDismiss,
                            onPunchClick = onPunchClick,
                            onPunchSuccessConfirm = onPunchSuccessConfirm,
                            onLocationRefresh = onLocationRefresh,
                            onDurationStatClick = onDurationStatClick,
                            onTaskClick = onTaskClick,
                            onStoreClick = onStoreClick,
                            onViewMoreClick = onViewMoreClick
                        )

                        // 历史打卡Tab内容 - 在当前Tab之上（如果选中历史Tab）
                        // 当选中历史Tab时在上面，接收触摸事件；不选中时在下面但不接收事件
                        HistoryTabContent(
                            uiState = uiState.historyTabState,
                            onTabSelected = onHistoryTabSelected,
                            onHistoryItemClick = onHistoryItemClick,
                            onRefresh = onHistoryRefresh,
                            onLoadMore = onHistoryLoadMore,
                            modifier = consumeAllPointerEvents(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .alpha(if (isCurrentTabSelected) 0f else 1f)
                                    .zIndex(if (isCurrentTabSelected) 0f else 1f),
                                consume = isCurrentTabSelected
                            )
                        )
                    }
                    else -> {}
                }
            }

            // 底部 Tabbar（如果有配置且页面加载状态为 SUCCESS 时显示）
            if (pageLoadState == PageLoadState.SUCCESS && uiState.bottomTabState.items.isNotEmpty()) {
                // The bar appears only on SUCCESS and only when tab items are configured. With no
                // items, the selected tab is decided by selectedId alone.
                BottomTabBar(
                    items = uiState.bottomTabState.items,
                    selectedId = uiState.bottomTabState.selectedId,
                    onTabSelected = onBottomTabSelected
                )
            }
        }

        // Loading弹框 - 放在最外层，确保在最上层显示
        LoadingView(
            modifier = Modifier.fillMaxSize(),
            isVisible = uiState.isLoading
        )
    }
}

/**
 * 预览
 */
@Preview(showBackground = true)
@Composable
private fun StoreCheckInScreenPreview() {
    // 创建预览数据（用Mock数据）
    val previewUiState = StoreCheckInUiState(
        pageLoadState = PageLoadState.SUCCESS,
        titleState = TitleViewState(
            title = "合同人驻店经营",
            showLine = false
        ),
        currentTabState = CurrentTabUiState(
            dateInfo = DateInfoUiModel(
                dateSelectorText = "2025.10",
                showDateSelector = false
            ),
            storeInfo = StoreInfoUiModel(
                storeCode = "919101",
                isShowStoreSelector = true
            ),
            punchInfo = PunchInfoUiModel(
                date = System.currentTimeMillis(),
                punchType = "离店打卡拍照",
                locationState = LocationState.SUCCESS,
                address = "河南省郑州市中原区地址地址地址最多就是ER行字最多ER行最多2",
                canPunch = true,
                ruleText = "单店合同人驻店经营规则"
            ),
            durationStats = listOf(
                DurationStatUiModel(
                    title = "当日驻店时长",
                    value = "0 小时"
                ),
                DurationStatUiModel(
                    title = "月度累计时长（90小时）",
                    value = "0 小时 23 分钟"
                )
            ),
            taskList = listOf(
                TaskItemUiModel(
                    id = "1",
                    categoryId = "category1",
                    title = "周六、周日在店",
                    progress = "0/3次",
                    status = TaskStatus.PENDING
                ),
                TaskItemUiModel(
                    id = "2",
                    categoryId = "category1",
                    title = "月度累计时长",
                    progress = "0/90小时",
                    status = TaskStatus.PENDING
                ),
                TaskItemUiModel(
                    id = "3",
                    categoryId = "category1",
                    title = "环境卫生",
                    progress = "0/2次",
                    status = TaskStatus.TO_COMPLETE
                ),
                TaskItemUiModel(
                    id = "4",
                    categoryId = "category2",
                    title = "食安自查",
                    progress = "0/3次",
                    status = TaskStatus.TO_COMPLETE
                ),
                TaskItemUiModel(
                    id = "5",
                    categoryId = "category2",
                    title = "早开业、晚打烊",
                    progress = "0/2次",
                    status = TaskStatus.IN_PROGRESS
                )
            ),

        ),
        historyTabState = HistoryTabUiState(
            tabs = listOf(
                TopTabItem(key = "all", value = "全部")
            ),
            selectedKey = "all",
            allItems = listOf(
                HistoryListItemUiModel(
                    date = "2025.08",
                    status = 3,
                    taskName = "当月累计驻店 100/90小时",
                    taskCompleted = true,
                    subTaskName = "驻店时长",
                    subTaskCompleted = true
                )
            ),
            completedItems = listOf(
                HistoryListItemUiModel(
                    date = "2025.08",
                    status = 3,
                    taskName = "当月累计驻店 100/90小时",
                    taskCompleted = true,
                    subTaskName = "驻店时长",
                    subTaskCompleted = true
                )
            ),
            uncompletedItems = listOf(
                HistoryListItemUiModel(
                    date = "2025.08",
                    status = 1,
                    taskName = "当月累计驻店 100/90小时",
                    taskCompleted = false,
                    subTaskName = "驻店时长",
                    subTaskCompleted = false
                )
            )
        ),
        bottomTabState = BottomTabUiState(
            items = listOf(
                TabItem(
                    id = "current",
                    title = "当前",
                    selectedIcon = R.drawable.icon_clock_selected,
                    unselectedIcon = R.drawable.icon_clock_unselected
                ),
                TabItem(
                    id = "history",
                    title = "历史",
                    selectedIcon = R.drawable.icon_book_selected,
                    unselectedIcon = R.drawable.icon_book_unselected
                )
            ),
            selectedId = "current"
        )
    )

    // Only the required callbacks are passed here. The others use their empty defaults, so retry
    // and the punch-success confirmation do nothing in the preview.
    StoreCheckInScreen(
        uiState = previewUiState,
        onDateClick = {},
        onOrganizationClick = {},
        onStoreInfoClick = {},
        onRuleClick = {},
        onRuleSheetDismiss = {},
        onPunchClick = {},
        onLocationRefresh = {},
        onBottomTabSelected = {},
        onHistoryTabSelected = {},
        onHistoryRefresh = {},
        onHistoryLoadMore = {},
        onHistoryItemClick = {},
        onDurationStatClick = {},
        onTaskClick = {}
    )
}

/**
 * 根据开关决定是否拦截触摸事件：
 * 当 consume 为 true 时，事件由当前容器消费，阻止下层接收；
 * 当 consume 为 false 时，事件向下传递，由下层容器接收。
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun consumeAllPointerEvents(modifier: Modifier, consume: Boolean): Modifier {
    // When consume is false the modifier is returned unchanged, so the selected layer handles
    // touches normally.
    return if (consume) {
        // Returning true reports every pointer event as handled. It is applied to the layer that
        // is not selected, so its invisible (alpha 0) controls are not meant to react to taps.
        modifier.pointerInteropFilter {
            // 返回 true 表示事件被拦截，不继续向下传递
            true
        }
    } else {
        // The incoming modifier already holds fillMaxSize, alpha and zIndex, so both branches keep
        // the caller's size, visibility and layering. Only the touch filter differs between them.
        modifier
    }
}
