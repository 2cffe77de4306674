/*
 * Describes one store entry with its code, address, duration texts and jump URL; its status
 * defaults to NOT_STARTED.
 */
package com.elsazo.omp.modules.checkincompose.model

data class StoreItemUiModel(
    val storeCode: String = "",
    val address: String = "",
    val monthDuration: String = "",
    val minDuration: String = "",
    val status: StoreStatus = StoreStatus.NOT_STARTED,
    val jumpUrl: String = "",
)
