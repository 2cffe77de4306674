/*
 * Reports a failed HTTP response as error 1002, with its status code in the message.
 */
package com.elsazo.omp.base.download

import okhttp3.Response

internal fun reportHttpError(callback: FileDownloader.Callback, response: Response) {
    callback.onError(1002, "下载失败，HTTP状态码：${response.code}")
}
