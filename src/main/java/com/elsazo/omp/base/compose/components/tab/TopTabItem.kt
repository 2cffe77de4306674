package com.elsazo.omp.base.compose.components.tab

/**
 * 顶部 Tab 配置项。
 *
 * [key] 用于标识 Tab，[value] 作为展示文案。
 */
data class TopTabItem(
    val key: String,
    val value: String
)
