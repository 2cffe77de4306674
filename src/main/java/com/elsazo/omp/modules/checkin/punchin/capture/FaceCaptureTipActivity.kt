/*
 * Shows an instruction page for the in-store photo with a red rounded start button. Tapping it
 * checks camera permission through MediaService and, only when it is granted, routes to the
 * capture screen at /capture/face/index.
 */
package com.elsazo.omp.modules.checkin.punchin.capture

import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.databinding.FaceCaptureTipBinding
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.service.ServiceLocator

/**
 * 在店照录制提示页面
 */
@Route(path = "/capture/face/tip")
class FaceCaptureTipActivity : TitleActivity() {
    private lateinit var binding: FaceCaptureTipBinding

    /**
     * Permission is checked here before navigating, and the capture screen checks it again in its
     * own onStart.
     */
    private fun onStartCaptureClick(view: View) {
        ServiceLocator.getService(MediaService::class.java)
            .checkCameraPermission {
                navigateToCapture()
            }
    }

    private fun navigateToCapture() {
        ARouter.getInstance()
            .build("/capture/face/index")
            .navigation(this)
    }

    override fun initListener() {
        super.initListener()
        binding.captureView.setOnClickListener {
            onStartCaptureClick(it)
        }
    }

    override fun initView() {
        super.initView()
        setTitle("在店经营信息采集")
        setTitleDividerVisible(true)
        // The 2dp corner radius is converted to pixels before it is passed to the drawable helper.
        binding.captureView.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(2), Color.parseColor("#FC3F41"))
    }

    override fun createContentView(): View {
        binding = FaceCaptureTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "FaceCaptureTipPage"
    }
}
