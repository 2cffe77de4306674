/*
 * Handles the response for a tab that needs third-party authorization. On success it writes the
 * returned url into the tab's jump field and passes the tab on to the view's click handler. On
 * error it shows the message as a toast, and when the request ends it hides the loading indicator
 * that WorkPresenter.onTabDetailSelect showed.
 */
package com.elsazo.omp.modules.main.fragment.work.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.contact.TabDetailClickListener
import com.elsazo.omp.network.base.BaseNetObserver

class ThirdAuthSubscriber(
    private val tabDetailItem: CardDataItem.TabDetailItem,
    private val presenter: WorkPresenter
) : BaseNetObserver() {

    override fun showError(code: Int, message: String?) {
        super.showError(code, message)
        ToastUtils.showToast(message)
    }

    override fun onRequestDone() {
        super.onRequestDone()
        presenter.view?.showLoading(false)
    }

    override fun onObjectData(jsonObject: JSONObject) {
        super.onObjectData(jsonObject)
        // 再跳转
        tabDetailItem.jump = jsonObject.getString("url")
        // Navigation happens only if the presenter's current view implements
        // TabDetailClickListener; otherwise jump is updated and nothing else follows.
        val clickListener = presenter.view as? TabDetailClickListener
        clickListener?.onTabDetailClick(tabDetailItem)
    }
}
