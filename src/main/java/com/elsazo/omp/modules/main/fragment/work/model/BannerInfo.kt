/*
 * Holds one banner entry: image id or URL, display text, and index.
 */
package com.elsazo.omp.modules.main.fragment.work.model

data class BannerInfo (
    val imageId: Int = 0,
    val imageUrl: String? = null,
    val displayText: String,
    val index: Int = 0
)
