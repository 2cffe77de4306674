/*
 * Camera screen that decodes QR codes and sends each decoded text down one of three paths, chosen
 * by the intent extras. The debug path goes to QrcodeService. The H5 path calls back
 * QRScannerHandler with the caller's callbackId. Otherwise the text goes to ScanPresenterImpl,
 * which calls back into this activity through openNewPage or showLoading. initUI must run first,
 * because it reads the extras and attaches the presenter; onDestroy then clears the presenter's
 * reference back to this activity.
 */
package com.elsazo.omp.modules.qrcode.scan

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.QRCodeAnalyzer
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

    /**
     * Created and attached in initPresenter; stays null until initUI runs, so earlier scan results
     * would skip the presenter path.
     */
    private var presenter: QrScanView? = null

    private var loadingFrame: LoadingFrame? = null

    private var callbackId: String? = null //原生功能H5回调Id

    private var scanType: String? = null //扫一扫类型

    override fun getLayoutId(): Int = R.layout.activity_scan

    override fun initUI() {
        super.initUI()
        // Both extras may be absent. With neither set, a scan goes to the presenter.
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


    private fun setupTransparentStatusBarAndHideNavBar() {
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            statusBarColor = Color.TRANSPARENT
            // Lets the layout draw under the status and navigation bars and hides the navigation
            // bar, which comes back only briefly on a swipe.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        val content = result.getResult().text.nonEmptyOrDefault()
        LogFacade.info("Scan", "content:$content")

        // A blank result returns before analysis is switched off, so the camera keeps scanning for
        // a usable code.
        if (content.isBlank()) return
        // Stops analysing further frames so that only one result is handled before the page
        // finishes or routes.
        cameraScan.setAnalyzeImage(false)

        if (scanType == TYPE_DEBUG) {
            handleDebugResult(content)
            return
        }

        // The presenter path needs a type other than H5 and no callbackId. For example, a null
        // type with callbackId "abc" still goes to callbackH5Result.
        if (scanType != TYPE_H5 && callbackId.isNullOrBlank()) {
            presenter?.handleScanResult(content)
            return
        }
        callbackH5Result(content)
    }

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        cameraScan.setVibrate(true)
    }

    override fun createAnalyzer(): Analyzer<Result> {
        val config = DecodeConfig()
        // Decodes only QR codes, within a centred area sized by the 0.8 ratio with no offset,
        // instead of the whole frame.
        config.setHints(DecodeFormatManager.QR_CODE_HINTS).setFullAreaScan(false).setAreaRectRatio(0.8f).setAreaRectVerticalOffset(0).setAreaRectHorizontalOffset(0)
        return QRCodeAnalyzer(config)
    }

    //处理调试扫码结果
    fun handleDebugResult(content: String) {
        ServiceLocator.getService(QrcodeService::class.java).dealQrcodeResult(content)
        finish()
    }

    //处理H5二维码扫码结果
    fun callbackH5Result(content: String) {
        // The callbackId value may be null here if the page was opened with type H5 but no
        // callbackId extra.
        val jsonParams = mapOf(
            "callbackId" to callbackId,
            "content" to content
        )
        QRScannerHandler.doCallback(jsonParams)
        finish()
    }

    override fun openNewPage(url: String?, skipRoute: Boolean) {
        // The page always finishes. It routes first only when the presenter did not ask to skip
        // routing and the URL is non-blank.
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
        // Clears the presenter's view reference so that later presenter calls do nothing.
        presenter?.initialize()
    }

    companion object {
        const val TYPE_H5 = "type_h5"
        const val TYPE_DEBUG = "type_debug"
        const val TYPE_NATIVE = "type_native"
    }
}
