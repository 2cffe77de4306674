/*
 * Reports any other failure as error 1999, using the exception message when present.
 */
package com.elsazo.omp.base.download

internal fun reportFailure(callback: FileDownloader.Callback, e: Exception) {
    callback.onError(1999, e.message ?: "未知错误")
}
