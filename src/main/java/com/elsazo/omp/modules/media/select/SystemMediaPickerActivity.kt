/*
 * Launches either the system document picker or the system camera for a caller identified by a
 * callback ID, then hands the resulting URI to MediaService. onCreate reads the intent extras,
 * stores callbackId and acceptTypes, and dispatches on the action ordinal. onActivityResult sends
 * the selected or captured URI through handleResult to handleMedia, which classifies it with
 * MediaFileProcessor and reports it as a photo or a video. cameraUri is the state shared between
 * launchCamera and the result handler, and it is saved across recreation so a capture still
 * resolves after the activity is rebuilt. Once a result arrives, onActivityResult finishes the
 * activity whatever the outcome.
 */
package com.elsazo.omp.modules.media.select

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.WindowManager

import androidx.core.content.FileProvider

import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.image.MediaFileProcessor
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.service.ServiceLocator

import java.io.File

class SystemMediaPickerActivity : Activity() {
    /** 拍照文件的URI，用于后续处理 */
    private var cameraUri: Uri? = null

    /** 媒体回调ID，由服务结果使用 */
    private var callbackId: String? = null

    /** 接受的媒体类型，如："image", "video"等 */
    private var acceptTypes: Array<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_media)

        try {
            // 配置窗口属性
            configureWindow()

            // 解析启动参数
            val (actionType, types, id) = parseArguments() ?: run {
                LogFacade.info(TAG, "参数解析失败")
                finish()
                return
            }

            // 重建时系统相机或选择器仍在前台，只恢复拍照URI，不重复启动
            if (savedInstanceState != null) {
                // This runs after parseArguments, which has already filled callbackId and
                // acceptTypes from the intent again, so only cameraUri needs restoring from the
                // bundle.
                cameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI)
                return
            }

            // 根据类型执行相应操作
            performAction(actionType)
        } catch (e: Exception) {
            LogFacade.error(TAG, "初始化失败: ${e.message}", 1)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a camera result delivered to a recreated instance can still find the
        // photo; without it handleResult would see a null cameraUri and report nothing.
        outState.putParcelable(KEY_CAMERA_URI, cameraUri)
    }

    /**
     * 解析启动参数
     * @return Triple(操作类型, 接受的媒体类型, 回调ID)，解析失败时返回null
     */
    private fun parseArguments(): Triple<Int, Array<String>?, String>? {
        return intent?.let { intent ->
            // 获取回调ID和操作类型
            val id = intent.getStringExtra("media_call_back_id")
            // A missing media_call_type defaults to SELECT's ordinal, so a caller that passes only
            // an ID gets the picker.
            val type = intent.getIntExtra(
                "media_call_type", MediaService.MediaActionType.SELECT.ordinal
            )
            val types = intent.getStringArrayExtra("media_accept_type")

            when {
                id.isNullOrEmpty() -> {
                    LogFacade.info(TAG, "回调ID为空")
                    null
                }

                else -> {
                    // 保存关键参数到成员变量
                    callbackId = id
                    // The fields are set here as a side effect, so the picker and result handling
                    // can read them even though onCreate only destructures the returned Triple.
                    acceptTypes = types

                    LogFacade.info(
                        TAG, """
                        解析参数成功:
                        - 操作类型: ${describeAction(type)}
                        - 支持的文件类型: ${types?.joinToString() ?: "所有类型"}
                        - 回调ID: $id
                    """.trimIndent()
                    )

                    Triple(type, types, id)
                }
            }
        }
    }

    /**
     * 获取操作类型的描述
     * @param type 操作类型
     * @return 操作类型的中文描述
     */
    private fun describeAction(type: Int): String {
        // Matching is done against enum ordinals, so the integer extra must be sent as
        // MediaActionType.ordinal, and reordering that enum would change which action a given
        // number selects.
        return when (type) {
            MediaService.MediaActionType.SELECT.ordinal -> "选择媒体"
            MediaService.MediaActionType.CAMERA.ordinal -> "拍照"
            else -> "未知操作"
        }
    }

    /**
     * 执行相应操作
     * @param type 操作类型
     */
    private fun performAction(type: Int) {
        when (type) {
            MediaService.MediaActionType.SELECT.ordinal -> {
                LogFacade.info(TAG, "执行媒体选择操作")
                launchFilePicker()
            }

            MediaService.MediaActionType.CAMERA.ordinal -> {
                LogFacade.info(TAG, "执行拍照操作")
                launchCamera()
            }

            else -> {
                LogFacade.info(TAG, "未知的操作类型: $type")
                // The activity closes here without calling onMediaCallback for this ID.
                finish()
            }
        }
    }

    /**
     * 配置窗口属性
     */
    private fun configureWindow() {
        // Outside touches are ignored so the activity is not dismissed while it waits for the
        // picker or the camera.
        setFinishOnTouchOutside(false)
        window?.apply {
            // FLAG_DIM_BEHIND combined with a dim amount of 0 leaves whatever is behind this
            // window visually unchanged.
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 背景变暗程度设为0
            setDimAmount(0f)
        }
    }

    /**
     * 启动文件选择器
     */
    private fun launchFilePicker() {
        LogFacade.info(TAG, "准备打开系统文件选择器")
        try {
            val intent = createOpenDocumentIntent()
            // MIME types are applied before the launch so the picker filters what it lists.
            applyMimeTypes(intent, acceptTypes)
            startActivityForResult(intent, REQUEST_CODE_SELECT)
            LogFacade.info(TAG, "成功启动文件选择器")
        } catch (e: ActivityNotFoundException) {
            LogFacade.error(TAG, "未找到文件选择器应用: ${e.message}")
            ToastUtils.showToast("未找到文件选择器，请确认系统应用完整")
            finish()
        } catch (e: Exception) {
            LogFacade.error(TAG, "启动文件选择器失败: ${e.message}")
            ToastUtils.showToast("打开文件选择器失败，请重试")
            finish()
        }
    }

    /**
     * 创建获取文档的Intent
     * @return OPEN_DOCUMENT Intent
     */
    private fun createOpenDocumentIntent(): Intent {
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, and
        // OPEN_DOCUMENT is what lets getPickedUri take a persistable permission later.
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
        }
    }

    /**
     * 设置支持的MIME类型
     * @param intent 要配置的Intent
     * @param types 支持的文件类型
     */
    private fun applyMimeTypes(intent: Intent, types: Array<String>?) {
        LogFacade.info(TAG, "配置支持的文件类型: ${types?.contentToString() ?: "所有类型"}")
        try {
            when {
                types.isNullOrEmpty() -> {
                    intent.type = MIME_ALL
                    LogFacade.info(TAG, "使用通配符类型: $MIME_ALL")
                }

                types.size == 1 -> {
                    val mimeType = normalizeMimeType(types[0])
                    intent.type = mimeType
                    LogFacade.info(TAG, "设置单一类型: $mimeType")
                }

                else -> {
                    intent.type = MIME_ALL
                    val mimeTypes = Array(types.size) { normalizeMimeType(types[it]) }
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    LogFacade.info(TAG, "设置多个类型: ${mimeTypes.contentToString()}")
                }
            }
        } catch (e: Exception) {
            LogFacade.error(TAG, "配置文件类型失败: ${e.message}")
            // On any failure the picker falls back to all types instead of aborting the launch.
            intent.type = MIME_ALL
        }
    }

    /**
     * 规范化MIME类型
     * @param type 原始MIME类型
     * @return 规范化后的MIME类型
     */
    private fun normalizeMimeType(type: String): String {
        return when {
            type.contains('/') -> type
            type.equals("image", true) -> "image/*"
            type.equals("video", true) -> "video/*"
            type.equals("audio", true) -> "audio/*"
            else -> "$type/*"
        }.also { normalizedType ->
            LogFacade.info(TAG, "MIME类型规范化: $type -> $normalizedType")
        }
    }

    /**
     * 启动系统拍照功能
     */
    private fun launchCamera() {
        LogFacade.info(TAG, "准备启动系统相机拍照")
        // Cleared first so a failed launch cannot leave an earlier capture's URI for handleResult
        // to report.
        cameraUri = null // 清理可能的旧URI
        try {
            // 创建拍照Intent
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // 准备拍照文件
            val photoFile = MediaFileProcessor.createMediaFile(1)
            // A null file or URI stops the launch before the camera starts, so cameraUri stays
            // null.
            if (photoFile == null) {
                LogFacade.info(TAG, "创建图片文件失败")
                ToastUtils.showToast("创建图片文件失败，请重试")
                finish()
                return
            }

            val photoUri = createFileUri(photoFile)
            if (photoUri == null) {
                LogFacade.info(TAG, "创建图片URI失败")
                ToastUtils.showToast("创建图片URI失败，请重试")
                finish()
                return
            }

            // Assigned before startActivityForResult so the value already exists when
            // onSaveInstanceState runs while the camera is in the foreground.
            cameraUri = photoUri
            LogFacade.info(TAG, "成功生成拍照文件URI: $photoUri")

            // 配置相机Intent
            configureCameraIntent(intent, photoUri)

            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        } catch (e: Exception) {
            LogFacade.error(TAG, "启动系统相机失败: ${e.message}", 1)
            ToastUtils.showToast("启动系统相机失败，请重试")
            finish()
        }
    }

    /**
     * 创建文件URI
     * @param file 文件对象
     * @return 文件URI，失败返回null
     */
    private fun createFileUri(file: File): Uri? {
        return try {
            // Below API 24 a plain file URI is used. From API 24 on, handing file URIs to another
            // app is refused, so a FileProvider content URI is built with the authority
            // packageName plus ".fileprovider". getUriForFile throws IllegalArgumentException when
            // no provider has that authority or the file lies outside its paths; that exception is
            // caught below and yields null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(file)
            } else {
                // 使用FileProvider
                val authority = "${packageName}$FILE_PROVIDER_SUFFIX"
                LogFacade.info(TAG, "使用FileProvider，authority: $authority")

                FileProvider.getUriForFile(this, authority, file).also { uri ->
                    // 验证URI有效性
                    validateUri(uri, file)
                }
            }
        } catch (e: SecurityException) {
            LogFacade.error(TAG, "FileProvider授权失败: ${e.message}", 1)
            null
        } catch (e: IllegalArgumentException) {
            LogFacade.error(TAG, "创建文件URI失败: ${e.message}", 1)
            null
        }
    }

    /**
     * 配置相机Intent
     * @param intent 相机Intent
     * @param outputUri 输出文件URI
     */
    private fun configureCameraIntent(
        intent: Intent,
        outputUri: Uri
    ) {
        intent.apply {
            // 设置输出文件路径
            putExtra(MediaStore.EXTRA_OUTPUT, outputUri)

            // 添加权限标志
            addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
        LogFacade.info(TAG, "相机Intent配置完成，输出URI: $outputUri")
    }

    /**
     * 验证URI有效性
     * @param uri 要验证的URI
     * @param file 原始文件
     */
    private fun validateUri(uri: Uri, file: File) {
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE -> {
                if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                    // Opening a write descriptor and closing it at once checks that the provider
                    // can serve this URI for writing before the camera is asked to. A
                    // FileNotFoundException raised here is not caught by createFileUri and reaches
                    // the general catch in launchCamera instead.
                    contentResolver.openFileDescriptor(uri, "w")?.close()
                }
                LogFacade.info(TAG, "URI验证通过 - 原始文件: ${file.absolutePath}, URI: $uri")
            }

            else -> throw IllegalArgumentException("无效的URI scheme: ${uri.scheme}")
        }
    }

    /**
     * 处理Activity返回结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的Intent
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogFacade.info(TAG, "收到Activity结果 - resultCode: $resultCode, requestCode: $requestCode")

        try {
            // A cancelled result returns early, but the finally block still finishes the activity.
            if (resultCode != RESULT_OK) {
                LogFacade.info(TAG, "用户取消操作")
                return
            }

            when (requestCode) {
                // Both request codes share handleResult; any other code is only logged.
                REQUEST_CODE_SELECT, REQUEST_CODE_CAMERA -> handleResult(requestCode, data)
                else -> LogFacade.info(TAG, "未知的请求码: $requestCode")
            }
        } catch (e: Exception) {
            LogFacade.error(TAG, "处理媒体结果失败: ${e.message}", 1)
            ToastUtils.showToast("处理媒体文件失败，请重试")
        } finally {
            // This runs for every result, so each start of this activity serves exactly one pick
            // or capture.
            finish()
        }
    }

    /**
     * 处理选择或拍照结果
     * @param requestCode 请求码
     * @param data 返回的Intent
     */
    private fun handleResult(requestCode: Int, data: Intent?) {
        val mediaUri = when (requestCode) {
            REQUEST_CODE_SELECT -> getPickedUri(data)
            // The captured photo is written to the file named by EXTRA_OUTPUT, so the URI stored
            // by launchCamera is used instead of anything in data.
            REQUEST_CODE_CAMERA -> cameraUri
            else -> null
        }

        when (mediaUri) {
            null -> LogFacade.info(TAG, "未获取到媒体文件URI")
            else -> handleMedia(mediaUri)
        }
    }

    /**
     * 获取选择的文件URI
     * @param data 返回的Intent
     * @return 文件URI
     */
    @SuppressLint("WrongConstant")
    private fun getPickedUri(data: Intent?): Uri? {
        // takePersistableUriPermission keeps access beyond this activity's lifetime, which matters
        // because the URI string is handed on just before finish. Only the grant bits present in
        // the result flags are requested; a SecurityException is logged and the URI is still
        // returned.
        return data?.data?.also { uri ->
            try {
                // 获取持久化权限
                val takeFlags = data.flags and
                    (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                contentResolver.takePersistableUriPermission(uri, takeFlags)

                LogFacade.info(TAG, "成功获取媒体文件持久化权限: $uri")
            } catch (e: SecurityException) {
                LogFacade.error(TAG, "获取媒体文件权限失败: ${e.message}")
            }
        } ?: run {
            LogFacade.info(TAG, "未获取到媒体选择结果")
            // This return leaves getPickedUri directly with null when data or its URI is absent.
            return null
        }
    }

    /**
     * 处理选择或拍照后的媒体文件
     * @param uri 文件URI
     */
    private fun handleMedia(uri: Uri) {
        // The URI string is passed on as the media path rather than a filesystem path, so picks
        // and captures both reach MediaService as URI strings.
        val path = uri.toString()

        // 获取文件类型，如：image、video
        val mediaType = MediaFileProcessor.getMediaType(uri)
        LogFacade.info(TAG, "处理媒体文件 - 类型: $mediaType, 路径: $path")

        val mediaService = ServiceLocator.getService(MediaService::class.java)
        // Only image and video are forwarded; any other type shows a toast and sends no callback
        // for callbackId.
        when {
            mediaType.equals("video", ignoreCase = true) ->
                mediaService.onMediaCallback(
                    callbackId,
                    MediaService.MediaType.VIDEO,
                    path
                )

            mediaType.equals("image", ignoreCase = true) -> {
                mediaService.onMediaCallback(
                    callbackId,
                    MediaService.MediaType.PHOTO,
                    path
                )
            }

            else -> {
                LogFacade.info(TAG, "不支持的文件类型: $mediaType")
                ToastUtils.showToast("只支持选择图片或者视频")
            }
        }
    }

    /**
     * The two request codes let onActivityResult tell a picker result from a camera result.
     */
    companion object {
        /** 日志标签 */
        private const val TAG = "SelectMediaActivity"

        /** 文件选择请求码 */
        private const val REQUEST_CODE_SELECT = 15

        /** 相机请求码 */
        private const val REQUEST_CODE_CAMERA = 16

        /**
         * Wildcard type used whenever no single concrete filter applies.
         */
        private const val MIME_ALL = "*/*"

        /** 保存拍照URI的状态键 */
        private const val KEY_CAMERA_URI = "camera_uri"

        /** FileProvider后缀 */
        private const val FILE_PROVIDER_SUFFIX = ".fileprovider"

        /** 支持的媒体类型 */
        private val MEDIA_TYPES = setOf(
            "image",
            "video",
        )
    }

}
