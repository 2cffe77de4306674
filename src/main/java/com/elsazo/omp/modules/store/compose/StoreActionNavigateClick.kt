/*
 * Debounces the navigate action, so a burst of taps within the interval starts navigation once.
 */
package com.elsazo.omp.modules.store.compose

import androidx.compose.runtime.MutableState

internal class StoreActionNavigateClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableState<Long>,
    private val onNavigateClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.value > debounceInterval) {
            // Stored before the callback runs, so a click arriving during onNavigateClick is
            // measured against this one.
            lastClickTime.value = now
            onNavigateClick()
        }
    }
}
