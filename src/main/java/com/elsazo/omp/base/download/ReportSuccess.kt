/*
 * Reports success by passing the file's absolute path to the callback.
 */
package com.elsazo.omp.base.download

import java.io.File

internal fun reportSuccess(callback: FileDownloader.Callback, file: File) {
    callback.onSuccess(file.absolutePath)
}
