/*
 * Carries a store's code and id, plus a store-selector visibility flag.
 */
package com.elsazo.omp.modules.checkincompose.model

data class StoreInfoUiModel(
    val storeCode: String = "",
    val storeId: String = "",
    val isShowStoreSelector: Boolean = false,
)
