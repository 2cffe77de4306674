/*
 * Reports a missing response body to the callback as error 1002, with a fixed message.
 */
package com.elsazo.omp.base.download

internal fun reportEmptyBody(callback: FileDownloader.Callback) {
    callback.onError(1002, "响应体为空")
}
