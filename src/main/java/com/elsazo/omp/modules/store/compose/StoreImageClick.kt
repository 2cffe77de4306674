/*
 * Debounced click bound to one image: an accepted tap calls onImageClick with the index fixed at
 * construction.
 */
package com.elsazo.omp.modules.store.compose

import androidx.compose.runtime.MutableState

internal class StoreImageClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableState<Long>,
    private val onImageClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        val now = System.currentTimeMillis()
        // Debouncing follows the lastClickTime state it is given, not the index, so instances
        // sharing one state block each other.
        if (now - lastClickTime.value > debounceInterval) {
            lastClickTime.value = now
            onImageClick(index)
        }
    }
}
