/*
 * Reports a blank download URL to the callback as error 1001.
 */
package com.elsazo.omp.base.download

internal fun reportEmptyUrl(callback: FileDownloader.Callback) {
    callback.onError(1001, "下载地址不能为空")
}
