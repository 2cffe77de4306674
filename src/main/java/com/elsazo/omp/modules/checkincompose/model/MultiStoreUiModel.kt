package com.elsazo.omp.modules.checkincompose.model

/**
 * Multi-store UI model: store count, durations and the store list.
 */
data class MultiStoreUiModel(
    val totalStoreCount: Int = 0,
    val expectedDuration: String = "",
    val actualDuration: String = "",
    val stores: List<StoreItemUiModel> = emptyList()
)
