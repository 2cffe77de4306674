package com.elsazo.omp.base.kt.image

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import com.elsazo.log.LogFacade
import java.io.File

/**
 * 对象名称: VideoValidator
 * 功能说明: 视频验证工具 - 提供视频文件验证的静态方法
 */
object VideoValidator {

    private const val TAG = "VideoValidator"

    /**
     * 视频错误码定义
     */
    object VideoErrorCodes {
        const val NO_ERROR = 0              // 视频正常
        const val PATH_EMPTY = -1           // 视频路径为空
        const val NOT_FOUND = -2            // 视频文件不存在
        const val FILE_EMPTY = -3           // 视频文件为空
        const val FILE_TOO_LARGE = -4       // 视频文件过大
        const val UNSUPPORTED_FORMAT = -5   // 不支持的视频格式
        const val CORRUPTED = -6            // 视频文件损坏
        const val NO_PERMISSION = -7        // 无访问权限
        const val UNKNOWN = -99             // 未知错误
    }

    /**
     * 数据类: ValidationResult
     * 功能说明: 视频验证结果 - 存储验证结果信息
     */
    data class ValidationResult(
        val code: Int,
        val message: String,
        val duration: Long = 0
    )

    /**
     * 函数名称: describeError
     * 功能说明: 获取错误描述 - 根据错误码获取描述
     * 参数说明:
     * - `error`: Int 错误码
     * 返回参数: String 错误描述
     */
    @JvmStatic
    fun describeError(error: Int): String {
        /**
         * Codes outside VideoErrorCodes still get a message containing the raw code.
         */
        return when (error) {
            VideoErrorCodes.NO_ERROR -> "视频正常"
            VideoErrorCodes.PATH_EMPTY -> "视频路径为空"
            VideoErrorCodes.NOT_FOUND -> "视频文件不存在"
            VideoErrorCodes.FILE_EMPTY -> "视频文件为空"
            VideoErrorCodes.FILE_TOO_LARGE -> "视频文件过大"
            VideoErrorCodes.UNSUPPORTED_FORMAT -> "不支持的视频格式"
            VideoErrorCodes.CORRUPTED -> "视频文件已损坏"
            VideoErrorCodes.NO_PERMISSION -> "无访问权限"
            VideoErrorCodes.UNKNOWN -> "未知错误"
            else -> "未定义的错误码: $error"
        }
    }

    /**
     * 函数名称: validate
     * 功能说明: 验证视频文件或URI - 根据源类型调用相应的验证方法
     * 参数说明:
     * - `context`: Context 上下文
     * - `source`: Any 视频源（文件路径或Uri）
     * - `maxSizeMB`: Int 最大文件大小（MB），默认100MB
     * 返回参数: ValidationResult 验证结果
     */
    @JvmStatic
    fun validate(context: Context, source: Any, maxSizeMB: Int = 100): ValidationResult {
        return try {
            val filePath = when (source) {
                is String -> validateFile(context, source, maxSizeMB)
                is Uri -> validateUri(context, source, maxSizeMB)
                else -> ValidationResult(VideoErrorCodes.UNKNOWN, "不支持的视频源类型: ${source.javaClass.simpleName}")
            }
            filePath
        } catch (e: Exception) {
            // Exceptions not handled inside the file or URI checks, for example from the content
            // query, end up here as UNKNOWN.
            LogFacade.error(TAG, "视频验证过程发生异常: ${e.localizedMessage}")
            e.printStackTrace()
            ValidationResult(VideoErrorCodes.UNKNOWN, "视频验证失败: ${e.localizedMessage}")
        }
    }

    /**
     * 函数名称: validateMedia
     * 功能说明: 使用 MediaMetadataRetriever 验证视频 - 验证视频格式和完整性
     * 参数说明:
     * - `context`: Context 上下文
     * - `source`: Any 视频源（文件路径或Uri）
     * 返回参数: ValidationResult 验证结果
     */
    private fun validateMedia(context: Context, source: Any): ValidationResult {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            when (source) {
                is String -> mediaMetadataRetriever.setDataSource(source)
                is Uri -> mediaMetadataRetriever.setDataSource(context, source)
                else -> throw IllegalArgumentException("不支持的视频源类型")
            }

            // 获取视频时长
            val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing or non-numeric duration is recorded as 0 rather than failing validation.
            val videoDuration = duration?.toLongOrNull() ?: 0L

            // 尝试获取一帧，取不到视为文件损坏
            val frame = mediaMetadataRetriever.getFrameAtTime()
                ?: return ValidationResult(VideoErrorCodes.CORRUPTED, "无法提取视频帧，文件可能已损坏")
            // The frame is only needed as proof that decoding works, so its bitmap is recycled at
            // once.
            frame.recycle()

            return ValidationResult(
                code = VideoErrorCodes.NO_ERROR,
                message = "视频验证成功",
                duration = videoDuration
            )
        } catch (_: IllegalArgumentException) {
            // IllegalArgumentException extends RuntimeException, so this catch must stay before
            // the RuntimeException one or it becomes unreachable. The else branch above also lands
            // here.
            return ValidationResult(VideoErrorCodes.UNSUPPORTED_FORMAT, "不支持的视频格式")
        } catch (_: RuntimeException) {
            return ValidationResult(VideoErrorCodes.CORRUPTED, "视频文件已损坏")
        } finally {
            try {
                // release runs on every path, including the early CORRUPTED return. A failure here
                // is logged and does not change the result.
                mediaMetadataRetriever?.release()
            } catch (e: Exception) {
                LogFacade.error(TAG, "释放 MediaMetadataRetriever 时发生异常: ${e.localizedMessage}")
            }
        }
    }

    /**
     * 函数名称: validateFile
     * 功能说明: 验证文件路径 - 检查文件是否存在、大小是否合适、是否为有效的视频文件
     * 参数说明:
     * - `context`: Context 上下文
     * - `path`: String 视频文件路径
     * - `maxSizeMB`: Int 最大文件大小（MB）
     * 返回参数: ValidationResult 验证结果
     */
    private fun validateFile(context: Context, path: String, maxSizeMB: Int): ValidationResult {
        // 检查视频路径是否为空
        if (path.isEmpty()) {
            return ValidationResult(VideoErrorCodes.PATH_EMPTY, "视频路径为空")
        }

        val file = File(path)
        // 检查文件是否存在
        if (!file.exists() || !file.isFile) {
            // A directory path is reported as NOT_FOUND as well.
            return ValidationResult(VideoErrorCodes.NOT_FOUND, "视频文件不存在")
        }

        // 检查文件是否为空
        if (file.length() == 0L) {
            return ValidationResult(VideoErrorCodes.FILE_EMPTY, "视频文件为空")
        }

        // 检查文件大小是否超过限制
        if (file.length() > maxSizeMB * 1024 * 1024L) {
            // The limit is in bytes: 100MB gives 100 * 1024 * 1024 = 104,857,600. The trailing L
            // makes the last multiply Long, and a file exactly at the limit passes.
            return ValidationResult(VideoErrorCodes.FILE_TOO_LARGE, "视频文件超过最大限制(${maxSizeMB}MB)")
        }

        // 使用 MediaMetadataRetriever 检查文件是否可以被解析
        return validateMedia(context, file.absolutePath)
    }

    /**
     * 函数名称: validateUri
     * 功能说明: 验证 URI - 检查 URI 是否可访问、大小是否合适、是否可以被解析
     * 参数说明:
     * - `context`: Context 上下文
     * - `uri`: Uri 视频 URI
     * - `maxSizeMB`: Int 最大文件大小（MB）
     * 返回参数: ValidationResult 验证结果
     */
    private fun validateUri(context: Context, uri: Uri, maxSizeMB: Int): ValidationResult {
        // 检查 URI 读取权限
        try {
            // This throws SecurityException when the URI cannot be read by this app,
            // which is reported as NO_PERMISSION before any size check.
            context.contentResolver.openInputStream(uri)?.close()
        } catch (_: SecurityException) {
            return ValidationResult(VideoErrorCodes.NO_PERMISSION, "无法访问视频文件，权限不足")
        }

        // 检查 URI 文件大小
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            // If the cursor has no row, the size checks are skipped and only the media check
            // decides.
            if (cursor.moveToFirst()) {
                val size = cursor.getLong(sizeIndex)
                // 检查大小是否为0
                if (size == 0L) {
                    return ValidationResult(VideoErrorCodes.FILE_EMPTY, "视频文件为空")
                }
                // 检查大小是否超过限制
                if (size > maxSizeMB * 1024 * 1024L) {
                    return ValidationResult(VideoErrorCodes.FILE_TOO_LARGE, "视频文件超过最大限制(${maxSizeMB}MB)")
                }
            }
        }

        // 使用 MediaMetadataRetriever 检查文件是否可以被解析
        return validateMedia(context, uri)
    }
}
