/*
 * Previews a captured photo whose path arrives in the "media_photo_path" extra. On confirm, the
 * rendered portrait view is snapshotted into a bitmap, compressed to a file off the main thread,
 * and the file path is handed to the presenter for upload. The presenter answers through
 * onCheckResult. Code 1 opens the statistics manager with an OPEN extra pointing back at the face
 * info page, and any other code shows the message. The photo is reloaded both at init and in
 * onNewIntent, so a reused instance shows the latest photo.
 */
package com.elsazo.omp.modules.checkin.punchin.capture.preview

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.kt.FileUtils
import com.elsazo.omp.base.kt.image.ImageCompressor
import com.elsazo.omp.base.utils.ViewCaptureUtils
import com.elsazo.omp.databinding.ActivityFacePreviewBinding
import com.elsazo.omp.modules.checkin.punchin.capture.preview.contact.FacePreviewContact
import com.elsazo.omp.modules.checkin.punchin.capture.preview.contact.FacePreviewPresenter
import com.elsazo.omp.modules.checkin.punchin.capture.preview.contact.FacePreviewView
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.router.RouteTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/capture/face/preview")
class FacePreviewActivity : TitleActivity(), FacePreviewView {

    private val logTag: String
        get() = "FacePreviewActivity"

    private lateinit var binding: ActivityFacePreviewBinding

    /**
     * Path from the most recent intent; it may be null or name a file that does not exist.
     */
    private var photoPath: String? = null

    private var presenter: FacePreviewContact? = null

    override fun useTransparentStatusBar(): Boolean {
        return true
    }

    override fun shouldShowWaterMark(): Boolean {
        return false
    }

    override fun createContentView(): View {
        binding = ActivityFacePreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun afterInit() {
        super.afterInit()
        // No request starts at init; the presenter is used only when confirm is tapped.
        presenter = FacePreviewPresenter().also {
            it.attachView(this@FacePreviewActivity)
        }
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
    }

    override fun initView() {
        super.initView()

        loadPhotoFromIntent(intent)
    }

    override fun initListener() {
        super.initListener()

        binding.backView.setOnClickListener {
            LogFacade.info(logTag, "取消图片预览")
            onBackPressed()
        }

        binding.confirmBtn.setOnClickListener {
            saveImageToLocal()
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loading.startLoading()
        } else {
            binding.loading.hide()
        }
    }

    override fun onCheckResult(code: Int, message: String?) {
        // Only code 1 counts as success, and every other code falls through to the toast.
        if (code == 1) {
            ARouter.getInstance()
                .build("/clock/statistics/manager")
                .withString("OPEN", RouteTable.toSchemeUrl("/capture/face/info"))
                .navigation()
        } else {
            ToastUtils.showToast(message)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance would otherwise keep showing the previous photo.
        loadPhotoFromIntent(intent)
    }

    /**
     * 加载预览图片
     */
    private fun loadPhotoFromIntent(intent: Intent?) {
        photoPath = intent?.getStringExtra("media_photo_path")
        val photoFile = FileUtils.toExistingFile(photoPath)
        // With no existing file, confirm is hidden, so nothing can be submitted from an empty
        // preview.
        if (photoFile == null) {
            ToastUtils.showToast("图片预览失败，图片地址不存在")
            binding.confirmBtn.visibility = View.GONE
        } else {
            // The button is set visible again because an earlier intent may have hidden it.
            binding.confirmBtn.visibility = View.VISIBLE
            ImageLoader.displayImage(ImageRequest(binding.portraitView, photoPath))
        }
    }

    private fun saveImageToLocal() {
        showLoading(true)
        // Capture and compression run on the Default dispatcher. The upload call switches back to
        // Main, because the presenter drives the view from there.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // The upload is a snapshot of what portraitView currently renders, not the
                // original file at photoPath.
                val bitmap = captureView(binding.portraitView)
                val file = ImageCompressor.compressBitmap(bitmap, 100)
                LogFacade.info(
                    logTag,
                    "[saveImageViewToLocal] 保存预览图片到本地:${file?.absolutePath}"
                )
                // If compression gave no file, a null path is passed to uploadFace.
                withContext(Dispatchers.Main) {
                    presenter?.uploadFace(file?.absolutePath)
                }
            } catch (e: Exception) {
                // Loading is turned off only on this failure path. On success this method leaves
                // the indicator running for the presenter's callbacks.
                LogFacade.error(
                    logTag, "[saveImageViewToLocal] Error in saving image: " + e.message
                );
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    ToastUtils.showToast("保存图片失败")
                }
            }
        }
    }

    /**
     * 获取当前 View 的内容（用于截图）
     *
     * @param view 需要获取内容的 View
     * @return 返回当前 View 的 Bitmap 数据
     */
    private fun captureView(view: View): Bitmap {
        // The bitmap size is the view's current width and height, so the view must already be laid
        // out.
        return ViewCaptureUtils.createBitmapFromView(view, view.width, view.height)
    }

    override fun getPageName(): String {
        return "FacePreviewPage"
    }
}
