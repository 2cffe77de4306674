/*
 * Displays the user's stored face photo and lets them go and capture a new one. In afterInit a
 * FaceInfoPresenterImpl is created, attached to this activity, and told to load. It then calls
 * back into showLoading and showFaceInfo. Tapping the capture area first checks camera permission
 * through MediaService, then opens the capture page and closes this one.
 */
package com.elsazo.omp.modules.checkin.punchin.capture.info

import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.databinding.ActivityFaceInfoBinding
import com.elsazo.omp.modules.checkin.punchin.capture.info.contact.FaceInfoContact
import com.elsazo.omp.modules.checkin.punchin.capture.info.contact.FaceInfoPresenterImpl
import com.elsazo.omp.modules.checkin.punchin.capture.info.contact.FaceInfoView
import com.elsazo.omp.modules.checkin.punchin.capture.info.model.FaceInfoData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.service.ServiceLocator

/**
 * FacePreviewActivity turns this same path into a scheme URL and passes it as the OPEN extra after
 * a successful check.
 */
@Route(path = "/capture/face/info")
class FaceInfoActivity : TitleActivity(), FaceInfoView {

    private val logTag: String
        get() = "FaceInfoActivity"
    /**
     * Assigned in createContentView, so any view access before that throws because of lateinit.
     */
    private lateinit var binding: ActivityFaceInfoBinding

    private var presenter: FaceInfoContact? = null

    override fun createContentView(): View {
        binding = ActivityFaceInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun afterInit() {
        super.afterInit()
        // The view is attached before onNextStep runs, so the loading and data callbacks have a
        // target. If attachView were skipped, every callback would be dropped by the presenter's
        // null checks.
        presenter = FaceInfoPresenterImpl().also {
            it.attachView(this@FaceInfoActivity)
            it.onNextStep()
        }
    }

    override fun showFaceInfo(data: FaceInfoData?) {
        // A null result leaves the portrait view as it was.
        data ?: return

        // Caching is turned off, so each display loads the image again instead of reusing a cached
        // copy.
        ImageLoader.displayImage(
            ImageRequest.Builder(binding.portraitView, data.faceImage.nonEmptyOrDefault())
                .useCache(false)
                .build()
        )
    }


    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
    }

    override fun initView() {
        super.initView()
        setTitle("在店经营信息采集")
        setTitleDividerVisible(true)

        binding.captureView.background =
            DrawableUtils.createRoundDrawable(dpToPxInt(2), Color.parseColor("#FC3F41"))
    }

    override fun initListener() {
        super.initListener()

        binding.captureView.setOnClickListener {
            // Navigation happens only inside the callback given to checkCameraPermission, never
            // directly on click.
            ServiceLocator.getService(MediaService::class.java).checkCameraPermission {
                navigateToCaptureIndex()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loading.startLoading()
        } else {
            binding.loading.hide()
        }
    }

    override fun getPageName(): String {
        return "FaceInfoPage"
    }

    /**
     * 跳转到拍照页面
     */
    private fun navigateToCaptureIndex() {
        ARouter.getInstance().build("/capture/face/index").navigation(this)
        // Finishing after navigation takes this page off the back stack, so backing out of the
        // capture flow does not return here.
        finish()
    }

}
