package com.elsazo.omp.base.compose.components.list

/**
 * 示例列表项数据类
 */
data class ExampleItem(
    val id: String,
    val title: String,
    val description: String
)
