/*
 * Debounced click that turns a tap into a StoreComposeEvent passed to onIntent, dropping taps that
 * come within the interval.
 */
package com.elsazo.omp.modules.store.compose

import androidx.compose.runtime.MutableState

internal class StoreDetailIntentClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableState<Long>,
    private val onIntent: (StoreComposeEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.value > debounceInterval) {
            lastClickTime.value = now
            // The tap carries no data; every accepted click sends the same RefreshEvent instance.
            onIntent(StoreComposeEvent.RefreshEvent.INSTANCE)
        }
    }
}
