/*
 * Debounces a tag toggle, so a double tap within the interval flips the state once instead of
 * twice.
 */
package com.elsazo.omp.modules.store.compose

import androidx.compose.runtime.MutableState

internal class StoreInfoTagToggleClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableState<Long>,
    private val onToggle: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        val now = System.currentTimeMillis()
        // A rejected click leaves the timestamp unchanged and calls nothing.
        if (now - lastClickTime.value > debounceInterval) {
            lastClickTime.value = now
            onToggle()
        }
    }
}
