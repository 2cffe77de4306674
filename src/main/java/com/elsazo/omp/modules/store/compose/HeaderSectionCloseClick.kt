/*
 * Debounces a close action: each call runs onClose only when the last accepted click is older than
 * debounceInterval milliseconds.
 */
package com.elsazo.omp.modules.store.compose

import androidx.compose.runtime.MutableState

internal class HeaderSectionCloseClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableState<Long>,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        val now = System.currentTimeMillis()
        // The check is strict, so with an interval of 500 a click exactly 500 ms later is dropped.
        if (now - lastClickTime.value > debounceInterval) {
            lastClickTime.value = now
            onClose()
        }
    }
}
