/*
 * Defines the two row kinds of the test list: Group titles report item type 1 and Function entries
 * item type 2, both in group 1, which the delegates match on. Creating a Function marks as
 * selected each option whose id is in its property's defaultSelectedIds.
 */
package com.elsazo.omp.modules.test.bus.model

import com.elsazo.omp.base.adapter.base.IItem

/**
 * 测试项目数据模型
 */
sealed class TestItem : IItem {
    /**
     * 分组标题
     */
    class Group(
        val title: String,
    ) : TestItem() {

        override fun getDataItemType(): Int = 1
        override fun getDataGroupType(): Int = 1

    }

    /**
     * 测试项目
     */
    class Function(
        val key: String,
        val name: String,
        val type: FunctionType,
        val properties: List<FunctionProperty> = emptyList(),
        var isExpanded: Boolean = false
    ) : TestItem() {

        init {
            // 初始化时设置默认选中状态
            properties.forEach { property ->
                property.defaultSelectedIds.forEach { defaultId ->
                    property.options.find { it.id == defaultId }?.isSelected = true
                }
            }
        }

        override fun getDataItemType(): Int = 2
        override fun getDataGroupType(): Int = 1

        // 获取所有选中的属性值
        fun getSelectedProperties(): Map<String, List<PropertyOption>> {
            // If two properties share a key, only the last one's options are kept.
            return properties.associate {
                it.key to it.selectedOptions
            }
        }
    }
}
