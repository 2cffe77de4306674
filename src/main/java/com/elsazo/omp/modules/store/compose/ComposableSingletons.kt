package com.elsazo.omp.modules.store.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

object ComposableSingletons {
    // Shared composable lambda instances used by the store detail components.
    object StoreDetailComponentsKt {
        val `lambda-1`: Function4<Boolean, Function0<Unit>, Composer, Int, Unit> = composableLambdaInstance(711896241, false, { isOpen: Boolean, onToggle: Function0<Unit>, composer: Composer, changed: Int ->
            var dirty: Int = changed
            // Bits 1-3 hold the first argument's state; when the caller left them unknown, compare
            // here: 4 marks it changed, 2 unchanged.
            if (changed and 14 == 0) {
                dirty = dirty or (if (composer.changed(isOpen)) 4 else 2)
            }
            if (changed and 112 == 0) {
                // Lambdas are compared by instance, not by equality, so a new onToggle instance
                // counts as changed.
                dirty = dirty or (if (composer.changedInstance(onToggle)) 32 else 16)
            }
            // Skip only when both argument slots report "unchanged" (each masked 3-bit field
            // equals 0b010, giving 146 under mask 731) and the composer allows skipping; otherwise
            // recompose the body.
            if (dirty and 731 != 146 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(711896241, dirty, -1, "com.elsazo.omp.modules.store.compose.ComposableSingletons\$StoreDetailComponentsKt.lambda-1.<anonymous> (StoreDetailComponents.kt:360)")
                }
                // Mask 126 forwards only the two argument fields, dropping the force bit.
                showStoreInfoTagToggle(isOpen, onToggle, composer, dirty and 126)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else {
                composer.skipToGroupEnd()
            }
        }) as Function4<Boolean, Function0<Unit>, Composer, Int, Unit>
        val `lambda-2`: Function4<String, Modifier, Composer, Int, Unit> = composableLambdaInstance(1817591950, false, { tag: String, tagModifier: Modifier, composer: Composer, changed: Int ->
            var dirty: Int = changed
            if (changed and 14 == 0) {
                dirty = dirty or (if (composer.changed(tag)) 4 else 2)
            }
            if (changed and 112 == 0) {
                dirty = dirty or (if (composer.changed(tagModifier)) 32 else 16)
            }
            if (dirty and 731 != 146 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(1817591950, dirty, -1, "com.elsazo.omp.modules.store.compose.ComposableSingletons\$StoreDetailComponentsKt.lambda-2.<anonymous> (StoreDetailComponents.kt:363)")
                }
                showStoreInfoTag(tag, tagModifier, composer, dirty and 126, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else {
                composer.skipToGroupEnd()
            }
        }) as Function4<String, Modifier, Composer, Int, Unit>

    }
}
