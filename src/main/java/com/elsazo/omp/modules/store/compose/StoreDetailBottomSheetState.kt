/*
 * Bundles a store's detail data, display lists and visibility with nested image-preview state;
 * preview, distance and isH5 have defaults, so callers may omit them.
 */
package com.elsazo.omp.modules.store.compose

import androidx.compose.runtime.Immutable
import com.elsazo.omp.modules.store.model.StoreInfoData

/**
 * Marked immutable so Compose may skip recomposition when an equal instance is passed.
 */
@Immutable
data class StoreDetailBottomSheetState(
    val isVisible: Boolean,
    val store: StoreInfoData,
    val storeContractInfo: List<String>,
    val storeStatus: List<String>,
    val infoTags: List<String>,
    val businessHours: List<String>,
    val storeVibeLiveVos: List<String>,
    val preview: StoreImagePreviewState = StoreImagePreviewState(),
    val distance: String? = null,
    val isH5: Boolean = false
)
