/*
 * Renders the current check-in tab entirely from one CurrentTabUiState. A fixed header sits above
 * a weighted scrolling list. The header holds an optional date selector with its divider, an
 * optional store selector and the store info. The list holds the punch, duration, task and
 * multi-store sections. A rule sheet and an animated success view are drawn over both. The
 * composable keeps no state of its own and only forwards each click to the caller's lambdas, so
 * nothing on screen changes until the caller supplies a new uiState. The preview builds sample
 * models and passes them through the same function.
 */
package com.elsazo.omp.modules.checkincompose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elsazo.omp.base.compose.components.selector.DateSelector
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.modules.checkincompose.components.PunchSuccessView
import com.elsazo.omp.modules.checkincompose.components.RuleSheet
import com.elsazo.omp.modules.checkincompose.components.StoreInfoSection
import com.elsazo.omp.modules.checkincompose.components.StoreListSection
import com.elsazo.omp.modules.checkincompose.components.StoreSelector
import com.elsazo.omp.modules.checkincompose.components.DurationSection
import com.elsazo.omp.modules.checkincompose.components.TaskListSection
import com.elsazo.omp.modules.checkincompose.components.PunchSection
import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState
import com.elsazo.omp.modules.checkincompose.model.DateInfoUiModel
import com.elsazo.omp.modules.checkincompose.model.DurationStatUiModel
import com.elsazo.omp.modules.checkincompose.model.LocationState
import com.elsazo.omp.modules.checkincompose.model.MultiStoreUiModel
import com.elsazo.omp.modules.checkincompose.model.PunchInfoUiModel
import com.elsazo.omp.modules.checkincompose.model.PunchSuccessInfoUiModel
import com.elsazo.omp.modules.checkincompose.model.StoreInfoUiModel
import com.elsazo.omp.modules.checkincompose.model.StoreItemUiModel
import com.elsazo.omp.modules.checkincompose.model.StoreStatus
import com.elsazo.omp.modules.checkincompose.model.TaskItemUiModel
import com.elsazo.omp.modules.checkincompose.model.TaskStatus

/**
 * 当前打卡 Tab 内容
 */
@Composable
fun CurrentTabContent(
    modifier: Modifier = Modifier,
    uiState: CurrentTabUiState,
    onDateClick: () -> Unit,
    onOrganizationClick: () -> Unit,
    onStoreInfoClick: () -> Unit,
    onRuleClick: () -> Unit,
    onRuleSheetDismiss: () -> Unit,
    onPunchClick: () -> Unit,
    onPunchSuccessConfirm: () -> Unit,
    onLocationRefresh: () -> Unit,
    onDurationStatClick: (DurationStatUiModel) -> Unit,
    onTaskClick: (TaskItemUiModel) -> Unit,
    onStoreClick: (StoreItemUiModel) -> Unit = {},
    onViewMoreClick: () -> Unit,
) {
    // Box draws its children in declaration order, so the rule sheet and success view, declared
    // after the Column, appear on top of the header and list.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The Column fills the Box so that the LazyColumn's weight(1f) below can take all the
        // height the header leaves over.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The header lives outside the LazyColumn, so it stays fixed while the list content
            // scrolls beneath it.
            Column {
                //日期选择器
                if (uiState.dateInfo.showDateSelector) {
                    // The divider is inside the same condition, so hiding the date selector also
                    // removes its line instead of leaving a stray separator.
                    DateSelector(uiState.dateInfo.dateSelectorText, onDateClick)
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = "#E8EBF3".parseArgbColor()
                    )
                }

                // 组织架构信息区域
                if (uiState.storeInfo.isShowStoreSelector) {
                    // Only the selector depends on isShowStoreSelector; StoreInfoSection below is
                    // composed in every case.
                    StoreSelector(uiState.storeInfo, onOrganizationClick)
                }

                // Store info is the last header element, so it always marks the boundary with the
                // scrolling area.
                StoreInfoSection(uiState.storeInfo, onStoreInfoClick)
            }

            // 可滚动内容
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background("#F3F4FA".parseArgbColor())
            ) {
                // 使用 punchSection 组件的 item
                item {
                    // The punch card is emitted unconditionally as the first item; the 12.dp
                    // start, top and end padding here is repeated on the following sections to set
                    // the gap between cards.
                    PunchSection(
                        modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
                        data = uiState.punchInfo,
                        onPunchClick = onPunchClick,
                        onLocationRefresh = onLocationRefresh,
                        onRuleClick = onRuleClick
                    )
                }

                // 驻店时长统计区域
                if (uiState.durationStats.isNotEmpty()) {
                    // Items are only declared when the list is non-empty, so an empty
                    // durationStats adds no item and leaves no empty 12.dp gap.
                    item {
                        DurationSection(
                            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
                            data = uiState.durationStats,
                            onDurationStatClick = onDurationStatClick
                        )
                    }
                }

                // 打卡任务列表
                if (uiState.taskList.isNotEmpty()) {
                    // The whole task list is passed as a single item, so its tasks are composed
                    // together rather than one lazy item per task.
                    item {
                        TaskListSection(
                            tasks = uiState.taskList,
                            onTaskClick = onTaskClick,
                            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp)
                        )
                    }
                }

                // 多店拼单列表
                uiState.multiStore?.let { multiStore ->
                    item {
                        // Shown only when multiStore is non-null; unlike the sections above, no
                        // padding modifier is passed to it here.
                        StoreListSection(
                            data = multiStore,
                            onStoreClick = onStoreClick,
                            onViewMoreClick = onViewMoreClick
                        )
                    }
                }

                // Trailing spacer: navigationBarsPadding adds the bottom system-bar inset before
                // height(12.dp), so with a 24.dp inset the spacer is 36.dp tall and the last card
                // clears the navigation bar.
                item {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding()
                            .height(12.dp)
                    )
                }
            }
        }

        // 规则详情弹窗
        uiState.ruleSheet?.let { ruleSheet ->
            RuleSheet(ruleSheet, onRuleSheetDismiss)
        }

        // 打卡成功界面（带渐显动画）
        AnimatedVisibility(
            visible = uiState.showPunchSuccess && uiState.punchSuccessInfo != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // AnimatedVisibility keeps its content composed while fading out, so punchSuccessInfo
            // may already be null here; the safe call then renders nothing instead of failing.
            uiState.punchSuccessInfo?.let { punchSuccessInfo ->
                PunchSuccessView(punchSuccessInfo, onPunchSuccessConfirm)
            }
        }
    }
}

/**
 * Preview entry point only; it passes no-op lambdas, so nothing in it reacts to clicks.
 */
@Preview(showBackground = true)
@Composable
fun CurrentTabContentPreview() {
    // 创建预览数据
    val punchSuccessInfo = PunchSuccessInfoUiModel()

    // showDateSelector is false, so the preview hides both the date selector and its divider.
    val dateInfo = DateInfoUiModel(
        dateSelectorText = "2025.09",
        showDateSelector = false,
    )

    // isShowStoreSelector is true, so the preview shows StoreSelector above the store info.
    val storeInfo = StoreInfoUiModel(
        storeCode = "919101",
        isShowStoreSelector = true
    )

    // The date comes from the current clock, so the rendered punch date differs from one preview
    // run to the next.
    val punchInfo = PunchInfoUiModel(
        date = System.currentTimeMillis(),
        punchType = "到店拍照打卡",
        locationState = LocationState.SUCCESS,
        address = "示例省示例市示例区地址地址地址最多就是ER行字最多ER行最多2",
        canPunch = true,
        ruleText = "单店合同人驻店经营规则"
    )

    // Two entries make the list non-empty, so the duration section appears in the preview.
    val durationStats = listOf(
        DurationStatUiModel(
            title = "当日驻店时长",
            value = "0 小时"
        ),
        DurationStatUiModel(
            title = "月度累计时长（90小时）",
            value = "0 小时 23 分钟"
        )
    )

    // The six tasks are split over two categoryId values and use four TaskStatus values, so the
    // preview shows more than one category and more than one status.
    val taskList = listOf(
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
        ),
        TaskItemUiModel(
            id = "6",
            categoryId = "category2",
            title = "高峰期在店运营",
            progress = "0/7次",
            status = TaskStatus.COMPLETED
        )
    )

    val storeList = listOf(
        StoreItemUiModel(
            storeCode = "919101",
            address = "示例省示例市示例区 · 样例路与示范街交叉口东北角样例路与示范街交叉口东北角",
            monthDuration = "月度累计时长：10 小时",
            minDuration = "最低驻店时长（9小时）：",
            status = StoreStatus.COMPLETED
        )
    )

    // totalStoreCount of 1 matches the single entry in storeList.
    val multiStore = MultiStoreUiModel(
        totalStoreCount = 1,
        expectedDuration = "月度累计时长（90小时）",
        actualDuration = "0 小时 23 分钟",
        stores = storeList
    )

    // showPunchSuccess is false, so the success overlay stays hidden even though punchSuccessInfo
    // is non-null. ruleSheet is not set, so it takes the constructor's default.
    val uiState = CurrentTabUiState(
        dateInfo = dateInfo,
        storeInfo = storeInfo,
        punchInfo = punchInfo,
        durationStats = durationStats,
        taskList = taskList,
        multiStore = multiStore,
        showPunchSuccess = false,
        punchSuccessInfo = punchSuccessInfo
    )

    // modifier and onStoreClick are omitted and use their default values, the latter a no-op
    // lambda.
    CurrentTabContent(
        uiState = uiState,
        onDateClick = {},
        onOrganizationClick = {},
        onStoreInfoClick = {},
        onRuleClick = {},
        onRuleSheetDismiss = {},
        onPunchClick = {},
        onPunchSuccessConfirm = {},
        onLocationRefresh = {},
        onDurationStatClick = {},
        onTaskClick = {},
        onViewMoreClick = {}
    )
}
