package com.elsazo.omp.modules.store.compose

// Content type of every image item is null; the index is still looked up in the list.
internal class StoreImageItemKeyFunction(
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The result is discarded, but an out-of-range index still throws instead of yielding
        // null.
        items[index]
        return null
    }
}
