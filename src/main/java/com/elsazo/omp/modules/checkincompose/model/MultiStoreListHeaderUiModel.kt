package com.elsazo.omp.modules.checkincompose.model

/**
 * 多店详细记录（Header 信息）
 * @property totalStoreCount 门店总数
 */
data class MultiStoreListHeaderUiModel(
    val totalStoreCount: Int = 0  // 门店总数
)
