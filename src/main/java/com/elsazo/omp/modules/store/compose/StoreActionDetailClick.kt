/*
 * Debounces the detail action, running onDetailClick only when enough time has passed since the
 * previous accepted click.
 */
package com.elsazo.omp.modules.store.compose

import androidx.compose.runtime.MutableState

internal class StoreActionDetailClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableState<Long>,
    private val onDetailClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.value > debounceInterval) {
            // Only accepted clicks move the timestamp, so rapid repeated taps do not keep
            // extending the blocked window.
            lastClickTime.value = now
            onDetailClick()
        }
    }
}
