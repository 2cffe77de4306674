/*
 * Reports an I/O error as error 1002, appending the exception message.
 */
package com.elsazo.omp.base.download

internal fun reportIoError(callback: FileDownloader.Callback, e: Exception) {
    callback.onError(1002, "下载文件时发生错误: ${e.message}")
}
