/*
 * Preview visibility and selected image index, hidden at index zero by default.
 */
package com.elsazo.omp.modules.store.compose

import androidx.compose.runtime.Immutable

@Immutable
data class StoreImagePreviewState(
    val isVisible: Boolean = false,
    val currentIndex: Int = 0
)
