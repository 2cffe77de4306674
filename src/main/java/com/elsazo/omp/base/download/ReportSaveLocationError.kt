/*
 * Reports a rejected save location to the callback as error 1003.
 */
package com.elsazo.omp.base.download

internal fun reportSaveLocationError(callback: FileDownloader.Callback) {
    callback.onError(1003, "无法保存文件到外部存储")
}
