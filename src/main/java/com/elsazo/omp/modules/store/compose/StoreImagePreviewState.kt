package com.elsazo.omp.modules.store.compose

import androidx.compose.runtime.n2

/**
 * Defaults to hidden at index 0; currentIndex is never bounds-checked here.
 */
@n2
data class StoreImagePreviewState(
    val isVisible: Boolean = false,
    val currentIndex: Int = 0
)
