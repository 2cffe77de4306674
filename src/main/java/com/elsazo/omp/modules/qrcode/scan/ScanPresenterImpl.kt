/*
 * Presenter for the scan screen. It classifies scanned content with UrlHashVerifier and drives the
 * attached QrScanNavigator: it either extracts the "param" query value and shows loading, or
 * extracts the "url" value and asks the view to open it.
 */
package com.elsazo.omp.modules.qrcode.scan

import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.kt.UrlHashVerifier

class ScanPresenterImpl : QrScanView {

    private var view: QrScanNavigator? = null

    //类型为 2 时读取 param 参数，否则读取 url 交给页面打开
    override fun handleScanResult(content: String) {
        val urlVerifyResult = UrlHashVerifier.verifyUrl(content)
        // A result of 1 routes to the url and 2 reads param. Any other value, such as 0, sets
        // skipRoute true, so the view only finishes.
        if (urlVerifyResult == 2) {
            val qrCodeContent = UrlHashVerifier.getQueryParam(content, "param")
            showScanResult(qrCodeContent)
        } else {
            val newPageUrl = UrlHashVerifier.getQueryParam(content, "url")
            val skipRoute = urlVerifyResult != 1
            view?.openNewPage(newPageUrl, skipRoute)
        }
    }

    override fun showScanResult(content: String?) {
        view?.showLoading(true)
    }

    override fun attachView(mvpView: MvpView?) {
        // Views that are not a QrScanNavigator are ignored, leaving view unchanged.
        if (mvpView is QrScanNavigator) {
            view = mvpView
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    /**
     * Drops the view reference; calls made afterwards reach no view.
     */
    override fun initialize() {
        this.view = null
    }
}
