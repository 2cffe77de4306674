/*
 * Mutable download settings; @JvmOverloads lets Java callers omit trailing arguments.
 */
package com.elsazo.omp.base.download

data class DownloadConfig @JvmOverloads constructor(
    var url: String? = null,
    var fileName: String? = null,
    var savePath: String? = null,
    var mimeType: String? = "application/octet-stream"
)
