/*
 * Requests upload credentials through the cached ossLoader: requestUploadSign yields an
 * UploadResponse and requestHWSign yields HWSignData, each delivered to onResult by its callback,
 * with null on error.
 */
package com.elsazo.omp.modules.upload.sign

import com.elsazo.omp.modules.upload.UploadResponse
import com.elsazo.omp.network.LoaderCache

object UploadSignApi {

    fun requestUploadSign(
        fileName: String?,
        fileType: String?,
        onResult: (UploadResponse?) -> Unit
    ) {
        LoaderCache.getInstance().ossLoader.getFileCloudDetail(fileName, fileType)
            .subscribe(UploadSignCallback(onResult))
    }

    fun requestHWSign(
        fileName: String?,
        fileType: String?,
        onResult: (HWSignData?) -> Unit
    ) {
        LoaderCache.getInstance().ossLoader.getHWSign(fileName, fileType)
            .subscribe(HWSignCallback(onResult))
    }
}
