package com.elsazo.omp.base.compose.components.list

/**
 * 示例消息数据类
 */
data class MessageItem(
    val id: String,
    val sender: String,
    val content: String,
    val time: String
)
