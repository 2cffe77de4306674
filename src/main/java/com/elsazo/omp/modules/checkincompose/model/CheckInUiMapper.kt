/*
 * Turns check-in DTOs into UI models for monthly history rows, the multi-store summary and its
 * per-store rows, resident task lists and duration stats. Small helpers do the shared formatting:
 * a label with full-width parentheses, minutes as hours and minutes, six-character year-month
 * text, and status codes mapped to `TaskStatus`. `toMultiStoreSummary` builds its store list by
 * calling `toMultiStoreShopTab` on each shop tab. The tab key constants name the history tabs, and
 * `HistoryTabUiState` uses `TAB_ALL` as its default selection.
 */
package com.elsazo.omp.modules.checkincompose.model

import com.elsazo.omp.R
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseInt

// UI 模型映射

// Tab key 常量
const val TAB_CURRENT = "current"
const val TAB_HISTORY = "history"
const val TAB_ALL = "all"
const val TAB_COMPLETED = "completed"
const val TAB_UNCOMPLETED = "uncompleted"

/**
 * 格式化带括号的标签
 * 格式：前缀（值 + 单位）
 */
fun formatLabelWithDetail(prefix: String, value: String?, unit: String?): String {
    // The parentheses are always written, so a blank value gives "prefix（）". The unit is dropped
    // whenever the value is blank.
    return buildString {
        append(prefix)
        append("（")
        if (!value.isNullOrBlank()) {
            append(value)
            if (!unit.isNullOrBlank()) append(unit)
        }
        append("）")
    }
}

/**
 * 解析任务状态
 */
fun parseTaskStatus(status: String): TaskStatus {
    // Unknown codes, including the empty string, fall back to PENDING, the same result as "0".
    return when (status) {
        "0" -> TaskStatus.PENDING
        "1" -> TaskStatus.IN_PROGRESS
        "2" -> TaskStatus.COMPLETED
        "3" -> TaskStatus.TO_COMPLETE
        else -> TaskStatus.PENDING
    }
}

/**
 * 格式化分钟为时分
 */
fun formatMinutes(minutes: String?): String {
    // Any result of zero or less, including the 0 default, short-circuits to "0 分钟". For example,
    // 125 gives "2 小时 5 分钟", 120 gives "2 小时" and 45 gives "45 分钟".
    val m = minutes.parseInt(0)
    if (m <= 0) return "0 分钟"
    val hours = m / 60
    val mins = m % 60
    return when {
        hours > 0 && mins > 0 -> "$hours 小时 $mins 分钟"
        hours > 0 -> "$hours 小时"
        else -> "$mins 分钟"
    }
}

/**
 * 格式化年月
 */
fun formatYearMonth(yearMonth: String?): String {
    // A six-character value is split after its fourth character with a dot. Any other length is
    // returned unchanged, with no check that it is numeric.
    if (yearMonth.isNullOrBlank()) return ""
    // 长度为 6 时按 yyyyMM 转换为 yyyy.MM
    return if (yearMonth.length == 6) {
        "${yearMonth.substring(0, 4)}.${yearMonth.substring(4, 6)}"
    } else {
        yearMonth
    }
}

/**
 * 月度在店明细映射
 * @return UI模型
 * 
 * 根据label字段显示不同的完成情况：
 * - label="2"：任务完成情况（taskCompletedCount/taskTotalCount）
 * - label="3"：单店完成情况（shopCompletedCount/shopTotalCount）
 */
fun StoreContractorDto.toMonthlyStoreItem(): HistoryListItemUiModel {
    val title = formatYearMonth(month)
    val summary = formatMinutes(inStoreMinuteMonth)
    
    // 根据label字段决定显示哪个完成情况
    val completedProgress = when (label) {
        "2" -> {
            // 显示任务完成情况
            val progress = if (!taskCompletedCount.isNullOrBlank() && !taskTotalCount.isNullOrBlank()) {
                "${taskCompletedCount}/${taskTotalCount}"
            } else {
                // If either count is blank, only the completed count is shown, or nothing when it
                // is null, so "3" and null give "任务完成情况 3".
                taskCompletedCount ?: ""
            }
            "任务完成情况 $progress"
        }
        "3" -> {
            // 显示单店完成情况
            val progress = if (!shopCompletedCount.isNullOrBlank() && !shopTotalCount.isNullOrBlank()) {
                "${shopCompletedCount}/${shopTotalCount}"
            } else {
                shopCompletedCount ?: ""
            }
            "单店完成情况 $progress"
        }
        else -> ""
    }
    
    // Only labels "2" and "3" can mark the sub-task completed. Any other label gives false
    // together with an empty progress text.
    val completedStatus = when (label) {
        "2" -> taskStatus == "1"  // 任务完成状态：1-已达成
        "3" -> shopStatus == "1"  // 单店完成状态：1-已达成
        else -> false
    }
    
    // A month status that cannot be parsed becomes -1.
    return HistoryListItemUiModel(
        date = title,
        status = monthStatus.parseInt(-1),
        taskName = "当月累计驻店 $summary",
        taskCompleted = inStoreMinuteMonthStatus == "1",  // 1-已达成
        subTaskName = completedProgress,
        subTaskCompleted = completedStatus,
        jumpUrl = jumpUrl.nonEmptyOrDefault()
    )
}

/**
 * 多店任务汇总映射
 * @return UI模型
 * 
 * 业务说明：
 * - 月度累计时长：显示总时长inStoreMinuteMonth，hint显示target
 */
fun MultiStoreMonthlyTaskDto.toMultiStoreSummary(): MultiStoreUiModel {
    // 顶部显示总的月度累计时长
    val totalMinutes = formatMinutes(inStoreMinuteMonth)
    
    // For example, target "40" with unit "小时" gives "月度累计时长（40小时）". A blank target gives
    // "月度累计时长（）".
    val targetHint = formatLabelWithDetail("月度累计时长", inStoreMinuteMonthTarget, inStoreMinuteMonthTargetUnit)
    
    // A null shop list yields no stores. Otherwise the DTO order is kept.
    val stores = shopTabVoList?.map { it.toMultiStoreShopTab() } ?: emptyList()
    
    return MultiStoreUiModel(
        totalStoreCount = shopCount.parseInt(0),  // 门店总数
        expectedDuration = targetHint,  // 达标时长提示
        actualDuration = totalMinutes,  // 月度累计时长
        stores = stores  // 全部stores
    )
}

/**
 * 多店门店详情映射
 */
fun MultiStoreShopTabDto.toMultiStoreShopTab(): StoreItemUiModel {
    // A blank store code or address is shown as "--".
    val storeCode = shopCode.nonBlankOrDefault("--")
    val storeName = address.nonBlankOrDefault("--")
    val monthlyDuration = "月度累计时长 ${formatMinutes(inStoreMinuteMonth)}"
    // A full-width colon follows the closing parenthesis, so the hint reads as a lead-in to a
    // value.
    val lowestHint = formatLabelWithDetail("最低驻店时长", minInStoreMinute, minInStoreMinuteUnit) + "："
    
    // 状态映射：minInStoreMinuteStatus（月度单店在店达标情况）
    val status = when (minInStoreMinuteStatus) {
        "0" -> StoreStatus.NOT_STARTED
        "1" -> StoreStatus.IN_PROGRESS
        "2" -> StoreStatus.COMPLETED
        "3" -> StoreStatus.NOT_COMPLETED
        else -> StoreStatus.NOT_STARTED
    }
    
    return StoreItemUiModel(
        storeCode = storeCode,
        address = storeName,
        monthDuration = monthlyDuration,
        minDuration = lowestHint,
        status = status,
        jumpUrl = jumpUrl.nonEmptyOrDefault()
    )
}

/**
 * 驻店任务列表映射，按任务类型分组后展开
 * @return UI模型列表
 */
fun List<MonthlyResidentTaskDto>.toResidentTaskItems(): List<TaskItemUiModel> {
    // An empty list returns at once without grouping.
    if (isEmpty()) return emptyList()
    
    // Tasks with a null type are grouped under "". `groupBy` keeps keys in order of first
    // appearance, so same-type tasks end up next to each other while their relative order is kept.
    return groupBy { it.taskType ?: "" }
        .flatMap { (taskType, items) ->
            items.map { task ->
                val completedCount = task.completedCount.parseInt(0)
                val targetValue = task.targetValue.parseInt(0)
                // For example, completed "2", target "5" and unit "次" give "2/5次". Values that
                // cannot be parsed count as 0.
                val progress = "${completedCount}/${targetValue}${task.targetUnit.nonEmptyOrDefault()}"
                // A null status is passed as "", which maps to PENDING.
                val status = parseTaskStatus(task.status ?: "")
                
                // Only TO_COMPLETE ("3") tasks of type "2" need the task-limit check before opening.
                TaskItemUiModel(
                    id = task.contractorInStoreTaskInstanceId ?: "",
                    categoryId = taskType,
                    title = task.ruleName ?: "",
                    progress = progress,
                    status = status,
                    jumpUrl = task.jumpPath ?: "",
                    needVerify = status == TaskStatus.TO_COMPLETE && taskType == "2"
                )
            }
        }
}

/**
 * Resident 驻店时长映射
 * @param taskCount 任务条数
 * @return 时长统计UI模型列表
 * 
 * 骨架说明：
 * - 完整版（任务少）：今日时长 + 当月累计时长
 * - 简化版（任务多）：只显示今日时长
 */
fun ResidentDurationDto.toResidentDurationItems(taskCount: String?): List<DurationStatUiModel> {
    // Titles come from string resources, so the application context must already be available.
    val app = AppContext.application
    val resources = app.resources
    val items = mutableListOf<DurationStatUiModel>()
    
    // This builds the same text as `formatLabelWithDetail`, except that the parentheses are left
    // out entirely when the target is blank.
    val titleBuilder = StringBuilder()
    titleBuilder.append(resources.getString(R.string.compose_check_in_duration_month))
    if (!inStoreMinuteMonthTarget.isNullOrBlank()) {
        titleBuilder.append("（")
        titleBuilder.append(inStoreMinuteMonthTarget)
        if (!inStoreMinuteMonthTargetUnit.isNullOrBlank()) {
            titleBuilder.append(inStoreMinuteMonthTargetUnit)
        }
        titleBuilder.append("）")
    }
    val durationMonth = titleBuilder.toString()
    
    // Day（今日时长）- 显示在第一行
    items.add(
        DurationStatUiModel(
            title = resources.getString(R.string.compose_check_in_duration_today),
            value = formatMinutes(inStoreMinuteDay),
            jumpUrl = jumpUrl.nonEmptyOrDefault()
        )
    )
    
    // 任务条数少于 3 时显示当月累计时长
    val taskCountInt = taskCount.parseInt(0)
    // A null or unparseable count becomes 0, so both rows are shown. A count of 3 or more shows
    // only today's row.
    if (taskCountInt < 3) {
        items.add(
            DurationStatUiModel(
                title = durationMonth,
                value = formatMinutes(inStoreMinuteMonth),
                jumpUrl = jumpUrl.nonEmptyOrDefault()
            )
        )
    }
    
    // The result holds one or two items, and today's duration is always first.
    return items
}
