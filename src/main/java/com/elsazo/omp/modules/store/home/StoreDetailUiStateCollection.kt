/*
 * Passes every uiState value to a StoreDetailStateCollector, suspending until collection ends.
 */
package com.elsazo.omp.modules.store.home

class StoreDetailUiStateCollection(private val fragment: StoreSearchFragment) {
    suspend fun collectUiState() {
        fragment.uiState.collect(StoreDetailStateCollector(fragment))
    }
}
