/*
 * Observes the report request posted by WorkPresenter.reportEvent; both overrides only call
 * BaseNetObserver and add no handling of their own.
 */
package com.elsazo.omp.modules.main.fragment.work.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.omp.network.base.BaseNetObserver

class ReportSubscriber : BaseNetObserver() {

    override fun showError(code: Int, message: String?) {
        super.showError(code, message)
    }

    override fun onObjectData(jsonObject: JSONObject) {
        super.onObjectData(jsonObject)
    }
}
