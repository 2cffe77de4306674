/*
 * Parses the upload-sign response into UploadResponse for onResult, passing null on error;
 * onComplete adds nothing to the base observer, so the caller hears only through showError or
 * onObjectData.
 */
package com.elsazo.omp.modules.upload.sign

import com.alibaba.fastjson.JSONObject
import com.elsazo.omp.modules.upload.UploadResponse
import com.elsazo.omp.network.base.BaseNetObserver

class UploadSignCallback(
    private val onResult: (UploadResponse?) -> Unit
) : BaseNetObserver() {

    override fun showError(code: Int, msg: String?) {
        // 报错时，回调给结果处
        super.showError(code, msg)
        onResult.invoke(null)
    }

    override fun onObjectData(jsonObject: JSONObject) {
        super.onObjectData(jsonObject)
        val data = jsonObject.toJavaObject(UploadResponse::class.java)
        onResult.invoke(data)
    }

    override fun onComplete() {
        super.onComplete()

    }


}
