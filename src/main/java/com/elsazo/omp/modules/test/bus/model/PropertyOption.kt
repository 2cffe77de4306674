package com.elsazo.omp.modules.test.bus.model

import java.io.Serializable

/**
 * 属性选项模型
 */
data class PropertyOption(
    val id: String,
    val name: String,
    var isSelected: Boolean = false
) : Serializable
