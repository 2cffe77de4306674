/*
 * Describes one task entry with its ids, title, progress text and jump URL; its status defaults to
 * PENDING and needVerify to false.
 */
package com.elsazo.omp.modules.checkincompose.model

data class TaskItemUiModel(
    val id: String = "",
    val categoryId: String = "",
    val title: String = "",
    val progress: String = "",
    val status: TaskStatus = TaskStatus.PENDING,
    val jumpUrl: String = "",
    val needVerify: Boolean = false,
)
