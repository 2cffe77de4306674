/*
 * Passes the progress value to the callback unchanged.
 */
package com.elsazo.omp.base.download

internal fun reportProgress(callback: FileDownloader.Callback, progress: Int) {
    callback.onProgress(progress)
}
