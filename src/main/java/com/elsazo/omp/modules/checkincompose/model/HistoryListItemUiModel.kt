package com.elsazo.omp.modules.checkincompose.model

/**
 * 列表项数据
 */
data class HistoryListItemUiModel(
    val date: String = "",
    val status: Int = 1,
    val taskName: String = "",
    val taskCompleted: Boolean = false,
    val subTaskName: String = "",
    val subTaskCompleted: Boolean = false,
    val jumpUrl: String = "",
)
