/*
 * Shows a photo whose file path arrives in the intent extra "media_photo_path" and lets the user
 * position it under a circular mask. On confirm, it crops the visible circle, saves it to a file
 * and passes that path to an EditPresenter to be saved as the avatar. The presenter reports back
 * through showUploadResult, which finishes the screen with RESULT_OK or shows its message. The
 * outcome goes to the callback stored by start, or through setResult on the intent when no
 * callback is set.
 */
package com.elsazo.omp.modules.account.editinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.kt.FileUtils
import com.elsazo.omp.base.kt.image.ImageCompressor
import com.elsazo.omp.databinding.ActivityEditPreviewBinding
import com.elsazo.omp.modules.account.editinfo.contact.ContactSaveView
import com.elsazo.omp.modules.account.editinfo.contact.ContactUploadView
import com.elsazo.omp.modules.account.editinfo.contact.EditPresenter
import com.elsazo.omp.modules.common.TitleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/edit/preview")
class EditPreviewActivity : TitleActivity(), ContactUploadView {

    private val logTag = "EditPreviewActivity"
    /**
     * Stays RESULT_CANCELED until an upload reports success, and is what setResult receives when
     * no callback is stored.
     */
    private var resultCode: Int = Activity.RESULT_CANCELED
    private var presenter: ContactSaveView? = null
    private var mediaPhotoPath: String? = null
    private lateinit var binding: ActivityEditPreviewBinding
    fun loadImageFromIntent(intent: Intent?) {
        mediaPhotoPath = intent?.getStringExtra("media_photo_path")
        // The confirm button is shown only when the path points to an existing file, so saving
        // cannot start without a source image; a missing extra gives a toast and a hidden button.
        if (FileUtils.toExistingFile(mediaPhotoPath) != null) {
            binding.confirmButton.visibility = View.VISIBLE
            mediaPhotoPath?.run {
                ImageLoader.displayImage(ImageRequest.Builder(binding.portraitView, this).withDefaults().build())
            }
        } else {
            ToastUtils.showToast("图片预览失败，图片地址不存在")
            binding.confirmButton.visibility = View.GONE
        }
    }

    override fun useTransparentStatusBar(): Boolean {
        return true
    }

    override fun shouldShowWaterMark(): Boolean {
        return false
    }

    override fun afterInit() {
        super.afterInit()
        // Attaching this activity as the view is what lets the presenter call back into
        // showUploadResult after saveAvatar.
        presenter = EditPresenter()
        presenter?.attachView(this)
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
    }

    override fun createContentView(): View {
        binding = ActivityEditPreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // 从Intent获取图片路径并加载
        loadImageFromIntent(intent)
    }

    /**
     * 图片保存到本地
     */
    fun saveImageToLocal() {
        showLoading(true)
        var isUploading = false
        CoroutineScope(Dispatchers.Main).launch {
            try {
                try {
                    // The crop origin is the top-left corner of the mask's bounding square; a
                    // centre of (300, 400) with radius 150 gives (150, 250).
                    val left: Float =
                        binding.maskView.centerX - binding.maskView.radius
                    val top: Float =
                        binding.maskView.centerY - binding.maskView.radius
                    val leftTop = PointF(left, top)
                    val bitmap: Bitmap? = binding.portraitView.cropVisibleBitmap(leftTop)
                    val finalPath = ImageCompressor.saveBitmapToFile(bitmap, 100, true)?.absolutePath
                        ?: throw IllegalStateException("图片保存失败")
                    LogFacade.info(logTag, "圆形图片已保存至: $finalPath")
                    // The bitmap is recycled only after the compressor has written it to disk,
                    // because its pixels are no longer needed at that point.
                    bitmap?.recycle()
                    presenter?.saveAvatar(finalPath)
                    // From here the presenter's answer decides what happens next, so the finally
                    // block leaves the loading overlay up; any exception thrown before this line
                    // leaves the flag false.
                    isUploading = true
                } catch (e: Exception) {
                    LogFacade.error(logTag, "[saveImageViewToLocal] 图片保存失败: ${e.message}")
                }
            } finally {
                // Hides the overlay only when the crop or save failed, since no upload result will
                // arrive to end the loading.
                if (!isUploading) {
                    showLoading(false)
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setOnClickListener() {
            LogFacade.info(logTag, "取消图片编辑预览")
            onBackPressed()
        }
        binding.confirmButton.setOnClickListener() {
            saveImageToLocal()
        }
    }

    override fun showUploadResult(status: Int, msg: String?, url: String?) {
        if (status == 1) { // 保存成功
            resultCode = Activity.RESULT_OK
            // The stored callback takes precedence; otherwise the returned url is written back
            // under the same extra key, so the caller reads the saved image's address from the
            // result intent.
            resultCallback?.let {
                it(Activity.RESULT_OK)
            } ?: kotlin.run {
                intent.putExtra("media_photo_path", url)
                setResult(resultCode, intent)
            }
            finish()
        } else { // 保存失败
            ToastUtils.showToast(msg)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        resultCode = Activity.RESULT_CANCELED
        // A cancel is reported through the same two channels as a success, with RESULT_CANCELED.
        resultCallback?.let {
            it(Activity.RESULT_CANCELED)
        } ?: kotlin.run {
            setResult(resultCode, intent)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared callback drops the caller's lambda, so a later launch without start
        // falls back to setResult.
        resultCallback = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When an existing instance is reused, the new intent's path is loaded and the confirm
        // button is re-evaluated.
        loadImageFromIntent(intent)
    }

    override fun showLoading(loading: Boolean) {
        postOnUiThread {
            if(loading) {
                binding.loadingFrame.startLoading()
            } else {
                binding.loadingFrame.hide()
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so every instance shares one callback and each call to
         * start replaces the previous one.
         */
        private var resultCallback: ((Int) -> Unit)? = null
        fun start(context: Context, imagePath: String, resultCallback: (Int) -> Unit) {
            val intent = Intent(context, EditPreviewActivity::class.java)
            intent.putExtra("media_photo_path", imagePath)
            this.resultCallback = resultCallback
            context.startActivity(intent)
        }
    }

    override fun getPageName(): String {
        return "EditPreviewPage"
    }
}
