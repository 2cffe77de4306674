package com.elsazo.omp.modules.test.bus.model

import java.io.Serializable

/**
 * 功能属性模型
 */
data class FunctionProperty(
    val id: Int,
    val name: String,
    val key: String,
    val options: List<PropertyOption>,
    val isMulti: Boolean = false, // 是否支持多选
    val defaultSelectedIds: List<String> = emptyList(), // 默认选中的选项ID列表
) : Serializable {
    // 获取选中的选项
    val selectedOptions: List<PropertyOption>
        get() = options.filter { it.isSelected }
}
