/*
 * Event handler that ignores every StoreComposeEvent it receives and returns Unit.
 */
package com.elsazo.omp.modules.store.compose

internal object StoreDetailContentPreviewIntentHandler : (StoreComposeEvent) -> Unit {
    override fun invoke(event: StoreComposeEvent) = Unit
}
