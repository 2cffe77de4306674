package com.elsazo.omp.modules.qrcode.scan

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.k
import com.king.camera.scan.m
import com.king.zxing.BarcodeCameraScanActivity
import com.elsazo.log.LogFacade
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.common.widget.LoadingFrame
import com.elsazo.omp.modules.qrcode.QrcodeService
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.webview.handler.QRScannerHandler
import com.elsazo.service.ServiceLocator

/**
 * 扫一扫界面
 */

@Route(path = "/scan/index")
class ScanActivity : BarcodeCameraScanActivity(), QrScanNavigator {

    private var presenter: QrScanPresenter? = null

    private var loadingFrame: LoadingFrame? = null

    private var callbackId: String? = null //原生功能H5回调Id

    private var scanType: String? = null //扫一扫类型

    override fun u3(): Int = R.layout.activity_scan

    override fun x3() {
        super.x3()
        callbackId = intent?.getStringExtra("callbackId") //H5回调Id
        scanType = intent?.getStringExtra("type") //扫一扫类型 debug/h5/native
        setupTransparentStatusBarAndHideNavBar()

        findViewById<View>(R.id.page_back).setOnClickListener {
            onBackPressed()
        }
        loadingFrame = findViewById(R.id.loading)
        initPresenter()
    }

    private fun initPresenter() {
        presenter = ScanPresenterImpl().also {
            it.attachView(this)
        }
    }


    /**
     * Content draws behind the transparent status bar and the hidden navigation bar; a swipe
     * brings the navigation bar back only briefly.
     */
    private fun setupTransparentStatusBarAndHideNavBar() {
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun v0(result: com.king.camera.scan.a<k>) {
        val content = result.i().g().nonEmptyOrDefault()
        LogFacade.info("Scan", "content:$content")

        // Blank results are dropped before anything else runs, so the page stays open and nothing
        // is routed or called back.
        if (content.isBlank()) return
        s3().o(false)

        // Debug mode wins over H5 mode. Even with a callbackId, the content goes to QrcodeService
        // and the page closes.
        if (scanType == TYPE_DEBUG) {
            handleDebugResult(content)
            return
        }

        // The presenter handles the content only when the type is not H5 and there is no
        // callbackId; a null type or type_native ends up here. Otherwise the result goes back to
        // H5.
        if (scanType != TYPE_H5 && callbackId.isNullOrBlank()) {
            presenter?.showMessage(content)
            return
        }
        callbackH5Result(content)
    }

    override fun w3(cameraScan: m<k>) {
        super.w3(cameraScan)
        cameraScan.w(true)
    }

    override fun q3(): com.king.camera.scan.analyze.a<k> {
        val config = com.king.zxing.c()
        config.q(com.king.zxing.d.c).p(false).n(0.8f).o(0).m(0)
        return com.king.zxing.analyze.e(config)
    }

    //处理调试扫码结果
    fun handleDebugResult(content: String) {
        ServiceLocator.getService(QrcodeService::class.java).dealQrcodeResult(content)
        finish()
    }

    //处理H5二维码扫码结果
    fun callbackH5Result(content: String) {
        val jsonParams = mapOf(
            "callbackId" to callbackId,
            "content" to content
        )
        QRScannerHandler.doCallback(jsonParams)
        finish()
    }

    override fun openNewPage(url: String?, skipRoute: Boolean) {
        // The page always finishes. It routes only when skipRoute is false and the url is
        // non-blank.
        if (!skipRoute && !url.isNullOrBlank()) {
            RouteDispatcher.route(url)
        }
        finish()
    }

    override fun showCodeResult(code: Int?, message: String?) {

    }

    override fun showLoading(isShow: Boolean) {
        if (isShow) {
            loadingFrame?.startLoading()
        } else {
            loadingFrame?.stopLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's view reference, so later presenter calls no longer reach this
        // destroyed page.
        presenter?.initialize()
    }

    companion object {
        const val TYPE_H5 = "type_h5"
        const val TYPE_DEBUG = "type_debug"
        const val TYPE_NATIVE = "type_native"
    }
}
