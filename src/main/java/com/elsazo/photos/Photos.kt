/*
 * Singleton entry point for the photo picker that keeps host-supplied callbacks and the
 * application context, and hands out album builders. setConfig puts the image engine into Setting,
 * where loadPhoto reads it, and keeps the error, log and text hooks in this object. create and
 * preLoad record the application context, which getString needs to resolve its resource texts.
 * Text lookup tries the host's override first, then the key-to-resource map, and otherwise returns
 * the key itself. setConfig must run before loadPhoto, or the load is skipped and ERROR_NO_ENGINE
 * is reported.
 */
package com.elsazo.photos

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.elsazo.photos.album.AlbumDataManager
import com.elsazo.photos.builder.AlbumBuilder
import com.elsazo.photos.engine.ImageEngine
import com.elsazo.photos.setting.Setting

object Photos {
    const val RESULT_PHOTOS: String = "keyOfResult"
    const val RESULT_SELECTED_ORIGINAL: String = "keyOfSelected"

    private const val TAG = "Photos"

    /**
     * Only create and preLoad set this, so until one of them runs, getString falls back to
     * returning raw keys.
     */
    private var appContext: Context? = null
    private var errorHandler: ErrorHandler? = null
    private var logger: Logger? = null
    private var textProvider: TextProvider? = null

    /** 相册出错时通知宿主（错误码、说明） */
    fun interface ErrorHandler {
        fun onError(code: Int, message: String)
    }

    /** 相册日志输出，默认写 logcat */
    fun interface Logger {
        fun log(message: String)
    }

    /** 按 key 覆盖相册文案，返回 null 用默认文案 */
    fun interface TextProvider {
        fun getText(key: String): String?
    }

    /** 相册文案：key 到字符串资源 */
    private val textRes = mapOf(
        "tag_completed" to R.string.photos_completed,
        "tag_album_name_unknown" to R.string.photos_album_name_unknown,
        "tag_gif" to R.string.photos_gif,
        "tag_all_video" to R.string.photos_all_video,
        "tag_all_image_video" to R.string.photos_all_image_video,
        "tag_all_image" to R.string.photos_all_image,
        "tag_partial_permission" to R.string.photos_partial_permission,
        "tag_max_select_same" to R.string.photos_max_select_same,
        "tag_max_select_image" to R.string.photos_max_select_image,
        "tag_max_select_video" to R.string.photos_max_select_video,
        "tag_out_max_select" to R.string.photos_out_max_select,
        "tag_select_photo" to R.string.photos_select_photo,
        "tag_loading" to R.string.photos_loading,
    )

    /**
     * 宿主初始化：图片引擎、错误回调、日志输出与文案覆盖（后两者可为 null，使用默认）。
     */
    @JvmStatic
    fun setConfig(
        imageEngine: ImageEngine,
        errorHandler: ErrorHandler?,
        logger: Logger?,
        textProvider: TextProvider?
    ) {
        // Stored in Setting rather than here, which is where loadPhoto looks for it.
        Setting.imageEngine = imageEngine
        this.errorHandler = errorHandler
        this.logger = logger
        this.textProvider = textProvider
    }

    /**
     * 创建相册选择构造器
     */
    @JvmStatic
    fun create(activity: Activity): AlbumBuilder {
        appContext = activity.applicationContext
        return AlbumBuilder.create(activity)
    }

    /**
     * 按数量自动配置选择类型：同时有视频和图片数量时为复合选择，否则只选其中一种。
     */
    @JvmStatic
    fun autoSelect(activity: Activity, videoCount: Int, photoCount: Int): AlbumBuilder {
        val builder = create(activity)
        // Example: (2, 3) gives a complex selector with 2 videos and 3 photos, (2, 0) gives video
        // only with count 2, and (0, 0) falls through to photos only with count 1.
        return when {
            videoCount > 0 && photoCount > 0 -> builder.complexSelector(videoCount, photoCount)
            videoCount > 0 -> builder.onlyVideo().setCount(videoCount)
            else -> builder.onlyPhotos().setCount(photoCount.coerceAtLeast(1))
        }
    }


    /**
     * 创建AlbumBuilder
     */
    fun createAlbum(activity: Activity, isShowCamera: Boolean? = false, useWidth: Boolean? = false, imageEngine: ImageEngine): AlbumBuilder {
        // A null useWidth becomes false. The builder has no camera entry, so isShowCamera is not
        // used.
        Setting.imageEngine = imageEngine
        return create(activity)
            .setUseWidth(useWidth ?: false)
    }

    /**
     * 提前加载图片数据
     */
    fun preLoad(context: Context?, callback: AlbumDataManager.AlbumDataCallback? = null) {
        // A null context is ignored, so neither appContext nor the data manager is touched.
        context?.let {
            appContext = it.applicationContext
            AlbumDataManager.initialize(it, callback)
        }
    }


    fun loadPhoto(context: Context, uri: Uri?, imageView: ImageView?) {
        val engine = Setting.imageEngine
        // Without an engine, nothing is loaded and the failure goes through onError.
        if (engine == null) {
            onError(ERROR_NO_ENGINE, "image engine not configured")
            return
        }
        engine.loadPhoto(context, uri, imageView)
    }

    fun getString(key: String, vararg args: Any): String {
        // A host override wins over resources; with args it goes through String.format, so its
        // placeholders must match the args.
        textProvider?.getText(key)?.let { return if (args.isEmpty()) it else String.format(it, *args) }
        // With no context or no mapping, the key itself comes back, for example "tag_loading".
        val context = appContext ?: return key
        val res = textRes[key] ?: return key
        return if (args.isEmpty()) context.getString(res) else context.getString(res, *args)
    }

    fun log(message: String) {
        // The elvis branch runs only when logger is null, because log returns non-null Unit, so a
        // custom logger replaces logcat instead of adding to it.
        logger?.log(message) ?: Log.d(TAG, message)
    }

    fun onError(code: Int, message: String) {
        // Always logged first, then forwarded; with no handler set, the error is only logged.
        log("error $code: $message")
        errorHandler?.onError(code, message)
    }

    /**
     * Code passed to the handler when loadPhoto finds no image engine configured.
     */
    const val ERROR_NO_ENGINE = 1
}
