/*
 * Wraps StoreSearchFragment as a (StoreDetailBottomSheetIntent) -> Unit callback that forwards
 * each intent unchanged to handleStoreDetailIntent.
 */
package com.elsazo.omp.modules.store.home

import com.elsazo.omp.modules.store.compose.StoreDetailBottomSheetIntent

class StoreDetailIntentHandler(private val receiver: StoreSearchFragment): (StoreDetailBottomSheetIntent) -> Unit {
    override fun invoke(p1: StoreDetailBottomSheetIntent) {
        receiver.handleStoreDetailIntent(p1)
    }
}
