package com.elsazo.omp.modules.store.compose

// Maps a list index to the key of the image at that index.
internal class StoreImageItemRenderer(
    private val itemContent: (Int, String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException before itemContent is called.
     */
    override fun invoke(index: Int): Any = itemContent(index, items[index])
}
