/*
 * Builds the intents that open the image, edit or video preview screens, and turns the intents
 * those screens return into result maps for the caller. The photo path travels under
 * media_photo_path in both directions and is re-keyed as media_photo in results. The video path
 * uses video_path and comes back as media_video. Watermark data from WatermarkManager is attached
 * as JSON only for the non-edit image preview, and launching is left to the caller through a
 * lambda.
 */
package com.elsazo.omp.modules.media.take.manager

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.account.editinfo.EditPreviewActivity
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.omp.modules.media.take.preview.ImagePreviewActivity
import com.elsazo.omp.modules.media.take.preview.VideoPreviewActivity

/**
 * 预览管理器，负责图片预览和视频预览的Intent处理与页面跳转
 */
class PreviewNavigator(
    /**
     * 上下文环境
     */
    private val context: Context,
    /**
     * 水印管理器，用于获取水印数据
     */
    private val watermarkManager: WatermarkManager
) {
    companion object {
        const val TAG = "PreviewManager"

        const val CODE_1: Int = 1

        const val CODE_2: Int = 2

        const val CODE_3: Int = 3
    }

    /**
     * 获取图片预览Intent
     *
     * @param imagePath 图片路径
     * @return 创建的Intent
     */
    fun createImagePreviewIntent(
        imagePath: String,
        previewType: String?,
        saveType: String?
    ): Intent {
        val previewIntent: Intent
        // Only the edit preview type opens EditPreviewActivity, carrying just the path; any other
        // value opens ImagePreviewActivity with the path, the save type and possibly the
        // watermark.
        if (previewType == MediaService.PreviewType.EDIT.code) {
            previewIntent = Intent(context, EditPreviewActivity::class.java)
            previewIntent.putExtra("media_photo_path", imagePath)
        } else {
            previewIntent = Intent(context, ImagePreviewActivity::class.java)
            val waterMakerData = watermarkManager.getWaterMakerData()
            // The watermark JSON is added only when the manager has data; the path and save type
            // are added either way.
            if (waterMakerData != null) {
                previewIntent.putExtra(
                    "media_water_marker",
                    JSON.toJSONString(waterMakerData)
                )
            }
            previewIntent.putExtra("media_photo_path", imagePath)
            previewIntent.putExtra("media_save_type", saveType)
        }

        return previewIntent
    }

    /**
     * 解析图片预览返回的数据
     *
     * @param data 预览返回的Intent
     * @return 图片路径
     */
    fun parseImageResult(data: Intent): MutableMap<String, String?> {
        val imagePath = data.getStringExtra("media_photo_path")
        val result: MutableMap<String, String?> = mutableMapOf()
        // A missing extra leaves the value null rather than omitting the key.
        result["media_photo"] = imagePath
        return result
    }

    /**
     * 处理图片预览返回的业务逻辑
     *
     * @param data       返回的Intent
     * @param saveType   保存类型
     * @param onFinished 完成回调
     */
    fun handleImagePreviewResult(
        data: Intent,
        saveType: String?,
        onFinished: (MutableMap<String, String?>) -> Unit
    ) {
        val path = data.getStringExtra("media_photo_path")
        val waterMarkerPhotoPath =
            data.getStringExtra("media_water_photo_path")
        LogFacade.info(
            TAG,
            "图片预览结果处理: 图片路径=" + path + ", 水印图片路径=" + waterMarkerPhotoPath + ", 保存类型=" + saveType
        )
        // For the album save type no map is built and onFinished is never called; otherwise the
        // map carries both the original and the watermarked path, either of which may be null.
        if (saveType != MediaService.SaveType.ALBUM.code) {
            val result: MutableMap<String, String?> = mutableMapOf()
            result["media_photo"] = path
            result["media_water_photo"] = waterMarkerPhotoPath
            onFinished.invoke(result)
        }
    }

    /**
     * 解析视频预览返回的数据
     *
     * @param data 预览返回的Intent
     * @return 视频路径
     */
    fun parseVideoResult(data: Intent): MutableMap<String, String?> {
        val videoPath = data.getStringExtra("video_path")
        val result: MutableMap<String, String?> = mutableMapOf()
        // As with images, a missing extra gives a null value under the key rather than no entry.
        result["media_video"] = videoPath
        return result
    }

    /**
     * 启动视频预览页
     * @param videoPath   视频路径
     */
    fun startVideoPreview(videoPath: String, startPreview: (Intent) -> Unit) {
        try {
            LogFacade.info(TAG, "启动视频预览页面，视频路径: $videoPath")
            // 创建并启动预览页
            val previewIntent =
                Intent(context, VideoPreviewActivity::class.java)
            previewIntent.putExtra("video_path", videoPath)
            // 设置Intent Flag
            previewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // 执行启动操作
            startPreview(previewIntent)
        } catch (e: Exception) {
            // Failures from building the intent or from the caller's launch lambda are logged and
            // shown as a toast, never rethrown.
            LogFacade.error(TAG, "启动预览页面失败: ${e.localizedMessage}")
            ToastUtils.showToast("无法预览视频，请重试")
            e.printStackTrace()
        }
    }

}
