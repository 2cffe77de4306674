/*
 * Turns a sign response into HWSignData for the caller: an error delivers null and object data is
 * parsed with fastjson, each after the base observer's own handling.
 */
package com.elsazo.omp.modules.upload.sign

import com.alibaba.fastjson.JSONObject
import com.elsazo.omp.network.base.BaseNetObserver

class HWSignCallback(
    private val onResult: (HWSignData?) -> Unit
) : BaseNetObserver() {

    override fun showError(code: Int, msg: String?) {
        super.showError(code, msg)
        onResult.invoke(null)
    }

    override fun onObjectData(jsonObject: JSONObject) {
        super.onObjectData(jsonObject)
        val data = jsonObject.toJavaObject(HWSignData::class.java)
        onResult.invoke(data)
    }
}
