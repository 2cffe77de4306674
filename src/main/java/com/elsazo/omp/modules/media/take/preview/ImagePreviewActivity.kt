/*
 * Shows a captured photo sized to the screen, optionally with a watermark overlay, and returns a
 * result to the caller when the user confirms. Launch extras are read in bindIntent, both on first
 * start and in onNewIntent, and each call resets the photo path, save type, edit flag and
 * watermark state. An optional image editor fragment is added into an overlay container, and its
 * callbacks run on the UI thread to switch between the editor and the preview. Confirming either
 * returns the photo path as it is, or captures the photo container as a bitmap on an IO coroutine
 * and saves it to the gallery or to a compressed local file before finishing.
 */
package com.elsazo.omp.modules.media.take.preview

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.exifinterface.media.ExifInterface
import com.alibaba.fastjson.JSON
import com.elsazo.imageeditor.ui.editor.ImageEditorFragment
import com.elsazo.imageeditor.ui.editor.ImageEditorLauncher
import com.elsazo.imageeditor.ui.editor.model.EditCallback
import com.elsazo.imageeditor.ui.editor.model.ImageEditorConfig
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.base.kt.FileUtils
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.base.kt.image.ImageCompressor
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.service.common.MediaStoreService
import com.elsazo.omp.base.service.common.impl.MediaStoreServiceImpl
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.utils.ViewCaptureUtils
import com.elsazo.omp.databinding.MediaImagePreviewBinding
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.omp.modules.media.model.WaterMakerData
import com.elsazo.omp.network.ServerTime
import com.elsazo.service.ServiceLocator
import java.io.IOException
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 图片预览
 */
class ImagePreviewActivity : BaseViewActivity() {

    /**
     * Inflated in createContentView; every other method reaches views through it, so they rely on
     * that having run first.
     */
    private lateinit var binding: MediaImagePreviewBinding

    /**
     * Also used as the editor fragment's tag, so canEdit and closeEditor find the editor fragment
     * through this value.
     */
    private val logTag = "ImagePreviewActivity"

    /**
     * Set by openEditor; closeEditor uses it when the tag lookup finds nothing, then clears it.
     */
    private var editorFragment: ImageEditorFragment? = null

    // 编辑中
    private var editing = false

    // 照片地址
    var photoPath: String? = null
        /**
         * Written by bindIntent and replaced by onEditSucceeded, so after an edit, confirming
         * returns or renders the edited image instead of the original.
         */
        private set

    /**
     * Non-null only when the intent carried watermark JSON that parsed; confirmResult treats a
     * non-null value as a reason to render the view into a new image.
     */
    private var waterMarkData: WaterMakerData? = null
    /**
     * Compared with MediaService.SaveType.ALBUM.code to pick the button label and to choose
     * between a gallery save and a local file.
     */
    var saveType: String? = null
        private set

    /**
     * Controls only whether the edit button is shown; canEdit does not check it.
     */
    private var needPictureEdit: Boolean = false


    /**
     * Each callback is moved onto the UI thread before it touches views. A started edit hides the
     * preview after a 50 ms delay, and a completed edit closes the editor after the same delay.
     */
    private val editCallback = object : EditCallback {
        override fun onEditStarted() {
            postOnUiThreadDelayed({
                onEditorOpened()
            }, 50L)
        }

        override fun onEditCompleted(imagePath: String?, bitmap: Bitmap?) {
            runOnUiThread {
                onEditSucceeded(imagePath)
            }
        }

        override fun onEditCancelled() {
            runOnUiThread {
                onEditorDismissed()
            }
        }

        override fun onEditFailed(error: Throwable) {
            runOnUiThread {
                this@ImagePreviewActivity.onEditFailed(error)
            }
        }

    }

    private fun onEditorDismissed() {
        closeEditor()
    }

    /**
     * A null path keeps the current photo and preview, but the editor is still closed.
     */
    private fun onEditSucceeded(imagePath: String?) {
        if (imagePath != null) {
            photoPath = imagePath
            ImageLoader.displayImage(ImageRequest(binding.imageView, imagePath))
        }
        LogFacade.info(logTag, "编辑完成")
        postOnUiThreadDelayed({
            onEditorDismissed()
        }, 50L)
    }

    private fun onEditFailed(error: Throwable) {
        LogFacade.error(logTag, "编辑失败：${error.message ?: "未知异常"}")
        closeEditor()
    }

    /**
     * Setting editing here makes canEdit reject another open until closeEditor clears the flag.
     */
    private fun onEditorOpened() {
        editing = true
        binding.previewLayout.visibility = View.INVISIBLE
    }


    override fun isDebugPanelEnabled(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return "ImagePreviewPage"
    }

    override fun createContentView(): View {
        binding = MediaImagePreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        bindIntent(intent)
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setOnClickListener {
            this.onBackPressed()
        }
        binding.confirmBtn.setOnClickListener {
            confirmResult()
        }
        binding.editeView.setOnClickListener {
            openEditor()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        bindIntent(intent)
    }

    /**
     * Runs again for every new intent, so all state comes from the latest extras. A missing file
     * shows a toast and finishes before the watermark is applied or any image is loaded.
     */
    private fun bindIntent(intent: Intent) {
        photoPath = intent.getStringExtra("media_photo_path")
        val waterData = intent.getStringExtra("media_water_marker")
        saveType = intent.getStringExtra("media_save_type")
        needPictureEdit = intent.getBooleanExtra("media_picture_edit", false)

        binding.editeView.visibility = if (needPictureEdit) View.VISIBLE else View.GONE
        binding.confirmBtn.text = if (saveType == MediaService.SaveType.ALBUM.code) "保存到相册" else "确定"
        LogFacade.info(
            logTag,
            "图片预览 saveType:$saveType imagePath:$photoPath waterData:$waterData isNeedPictureEdit:${needPictureEdit}",
        )
        val file = FileUtils.toExistingFile(photoPath)
        if (file == null) {
            ToastUtils.showToast("图片预览失败，图片地址不存在")
            finish()
            return
        }
        // Always clears the previous watermark first, so a new intent without watermark JSON hides
        // any overlay left from an earlier one.
        waterData.fillWaterMark()
        layoutImageByPath(file.absolutePath)
        ImageLoader.displayImage(ImageRequest(binding.imageView, file.absolutePath))
    }

    /**
     * Example: with a non-album save type and no watermark, the current photoPath is returned at
     * once and no new file is written. An album save or any watermark goes through the view
     * capture instead.
     */
    private fun confirmResult() {
        val intent = Intent()
        if (saveType == MediaService.SaveType.ALBUM.code || waterMarkData != null) {
            saveImageViewToLocal()
        } else {
            intent.putExtra("media_photo_path", photoPath)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun saveImageViewToLocal() {
        // The capture and save run on Dispatchers.IO. An exception is only logged, so the activity
        // stays open and sets no result.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Captures the container with the photo and watermark as they are laid out, at the
                // container's current width and height, not at the source file's resolution.
                val bitmap = captureView(binding.imageViewLayout)
                if (saveType == MediaService.SaveType.ALBUM.code) {
                    saveBitmapToAlbum(bitmap)
                } else {
                    saveBitmapToLocal(bitmap)
                }
            } catch (e: Exception) {
                LogFacade.error(logTag, "[saveImageViewToLocal] Error in saving image: ${e.message}")
            }
        }
    }

    private suspend fun saveBitmapToLocal(bitmap: Bitmap) {
        // path is null if compression yields no file, and the result is still RESULT_OK with that
        // null watermark path; the original photo path is returned beside it.
        val watermarkImage = ImageCompressor.compressBitmap(bitmap, 100)
        val path = watermarkImage?.absolutePath
        LogFacade.info(logTag, "[saveImageViewToLocal] 保存水印图片到本地:$path")
        withContext(Dispatchers.Main) {
            saveBitmapToLocalResult(path)
        }
    }

    /**
     * The file name carries the current time formatted as yyyyMMddHHmmss and is saved as PNG at
     * quality 100. The activity finishes with RESULT_OK whether or not a URI came back; only the
     * toast and log differ.
     */
    private suspend fun saveBitmapToAlbum(bitmap: Bitmap) {
        val mediaStore = ServiceLocator.getService(MediaStoreService::class.java)

        val options = MediaStoreServiceImpl.SaveOptions().apply {
            fileName = "water_mark_${System.currentTimeMillis().toString().formatTimestamp("yyyyMMddHHmmss")}.png"
            format = Bitmap.CompressFormat.PNG
            quality = 100
        }

        val saveUri = mediaStore.saveBitmapToGallery(bitmap, options)
        if (saveUri != null) {
            ToastUtils.showToast("已保存到相册")
            LogFacade.info(logTag, "已保存到相册：${saveUri.absolutePath}")
        } else {
            ToastUtils.showToast("保存失败")
            LogFacade.info(logTag, "保存失败")
        }

        withContext(Dispatchers.Main) {
            // The save type is added to the activity's own launch intent, which is then returned
            // as the result data.
            intent.putExtra("media_save_type", saveType)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun captureView(view: View): Bitmap {
        return ViewCaptureUtils.createBitmapFromView(view, view.width, view.height)
    }

    /**
     * The editor gets photoPath as its source and is added into editeLayout under logTag; if the
     * launcher returns null, only a toast is shown.
     */
    private fun openEditor() {
        if (!canEdit()) {
            return
        }
        val config = ImageEditorConfig().apply {
            sourceUri = photoPath
        }
        editorFragment = ImageEditorLauncher.createFragment(config, editCallback)
        if (editorFragment != null) {
            binding.editeLayout.visibility = View.VISIBLE
            supportFragmentManager.beginTransaction()
                .add(R.id.editeLayout, editorFragment!!, logTag)
                .commit()
        } else {
            ToastUtils.showToast("编辑器初始化失败")
        }
    }

    /**
     * Both checks are needed: editing turns true only after onEditStarted plus 50 ms, so a second
     * tap in that gap is caught by the fragment tag lookup.
     */
    private fun canEdit(): Boolean {
        if (photoPath.isNullOrBlank()) {
            ToastUtils.showToast("图片地址无效，无法编辑")
            return false
        }
        if (editing || supportFragmentManager.findFragmentByTag(logTag) != null) {
            ToastUtils.showToast("正在编辑中")
            return false
        }
        return true
    }

    /**
     * Removes the fragment found by tag, or else the stored reference, and resets the flag so
     * editing can open again.
     */
    private fun closeEditor() {
        binding.editeLayout.visibility = View.INVISIBLE
        binding.previewLayout.visibility = View.VISIBLE
        editing = false
        val fragment = supportFragmentManager.findFragmentByTag(logTag) ?: editorFragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        editorFragment = null
    }

    /**
     * In landscape the width and height are passed swapped to layoutImage.
     */
    private fun layoutImageByPath(path: String) {
        val size = readImageSize(path)
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutImage(size[0], size[1])
        } else {
            layoutImage(size[1], size[0])
        }
    }

    /**
     * Decodes bounds only, so no pixels are loaded. Example: a 4000x3000 file tagged ROTATE_90
     * returns [3000, 4000]. An EXIF read error leaves the rotation at 0. If decoding fails,
     * BitmapFactory reports -1 sizes, and layoutImage then returns early.
     */
    private fun readImageSize(path: String): IntArray {
        val size = intArrayOf(0, 0)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)

        var rotation = 0
        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL,
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotation = 90
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotation = 180
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotation = 270
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (rotation == 90 || rotation == 270) {
            size[1] = options.outWidth
            size[0] = options.outHeight
        } else {
            size[0] = options.outWidth
            size[1] = options.outHeight
        }
        return size
    }

    /**
     * Sizes are zero or negative when decoding failed, so the layout is left unchanged.
     */
    private fun layoutImage(width: Int, height: Int) {
        if (width <= 0 || height <= 0) {
            return
        }
        // 按屏幕尺寸等比缩放
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        // The larger ratio is used, so the image fits inside both screen sides and keeps its
        // aspect ratio. Example, portrait 1080x2400, image 3000x4000: 3000/1080≈2.778 is larger
        // than 4000/2400≈1.667, so the view becomes 1080x1440. Images smaller than the screen get
        // a scale below 1 and are enlarged.
        val scale = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (width.toFloat() / screenWidth).coerceAtLeast(height.toFloat() / screenHeight)
        } else {
            (width.toFloat() / screenHeight).coerceAtLeast(height.toFloat() / screenWidth)
        }
        val lp = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
        lp.width = ceil(width.toFloat() / scale.toDouble()).toInt()
        lp.height = ceil(height.toFloat() / scale.toDouble()).toInt()
        // A bias of 0.5 on both axes centres the resized view in its ConstraintLayout.
        lp.horizontalBias = 0.5F
        lp.verticalBias = 0.5F
        binding.imageView.layoutParams = lp
    }

    /**
     * If the JSON fails to parse, it is logged and waterMarkData stays null, so the overlay stays
     * hidden and confirm does not render the view for a watermark.
     */
    private fun String?.fillWaterMark() {
        this@ImagePreviewActivity.waterMarkData = null
        binding.waterLayout.visibility = View.GONE
        if (this.isNullOrBlank()) {
            return
        }
        val data = try {
            JSON.parseObject(this, WaterMakerData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        this@ImagePreviewActivity.waterMarkData = data
        if (data != null) {
            binding.waterLayout.visibility = View.VISIBLE
            // A missing or non-numeric timeStamp falls back to server time, and each time, date
            // and week field is formatted from it only when the JSON leaves that field null.
            val timestamp = data.timeStamp?.toLongOrNull() ?: ServerTime.getServerTimeMillis()
            binding.hourView.text = data.time ?: DateUtils.formatHourMinute(timestamp)
            binding.dayView.text = data.date ?: DateUtils.formatDotDay(timestamp)
            binding.weekView.text = data.week ?: DateUtils.getDayOfWeekName(timestamp)

            // 如果水印中有员工昵称 则使用，否则使用当前用户昵称
            binding.logoView.text = data.employeeName?.takeIf { it.isNotBlank() }
                ?: ServiceLocator.getService(AccountService::class.java).userInfo.employeeName
                ?: "小蓝"

            // A blank address is replaced by a message chosen from locationCode; codes 11 and 12
            // get their own texts, and any other or non-numeric code gets the generic failure
            // text.
            var address = data.address?.takeIf { it.isNotBlank() }
            if (address == null) {
                val locationCode = data.locationCode?.toIntOrNull()
                address = when (locationCode) {
                    11 -> "未开启位置权限"
                    12 -> "未获取位置信息"
                    else ->  "位置信息获取失败"
                }
            }
            binding.locationView.text = address
            binding.weatherView.text = data.weather.nonEmptyOrDefault()
            binding.temperatureView.text = data.temperature.nonEmptyOrDefault()
        }
    }
}
