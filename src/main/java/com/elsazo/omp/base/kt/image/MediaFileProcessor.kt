/*
 * Creates uniquely named files in the cache subdirectory "compressed" and fills them from content
 * Uris or video frames, so callers get plain file paths they can read. Several entry points accept
 * either a bare path or an address with a scheme; parsePathToUri decides which, and null means the
 * input is treated as a path. saveUriToPrivateStorage and retrieveVideoFrame get their files from
 * createMediaFile and delete them when filling fails. clearCompressedCache empties that same
 * directory.
 */
package com.elsazo.omp.base.kt.image

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.utils.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * 媒体文件处理：生成文件名与文件、Uri 复制到私有目录、图片压缩、大小与耗时的格式化。
 * 文件类型：1 图片(jpg)，2 视频(mp4)，3 普通文件，4 图片(png)。
 */
object MediaFileProcessor {

    private const val TAG = "MediaFileProcessor"

    /** 压缩与复制得到的文件所在目录（应用缓存下），启动时清理 */
    private const val COMPRESSED_DIR = "compressed"

    /**
     * One generator is shared by all calls, and serials run from 0000 to 9999.
     */
    private val random = Random()

    /**
     * 按类型生成文件名，例如 IMG_20240101_120000_1234.jpg
     */
    fun generateFileName(type: Int): String {
        // Locale.US keeps the digits ASCII; the clock is read in the default time zone.
        val time = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val serial = String.format(Locale.US, "%04d", random.nextInt(10000))
        // Unknown types, 1 included, fall through to jpg, and type 3 gets no extension.
        return when (type) {
            2 -> "VID_${time}_$serial.mp4"
            3 -> "FILE_${time}_$serial"
            4 -> "IMG_${time}_$serial.png"
            else -> "IMG_${time}_$serial.jpg"
        }
    }

    /**
     * 在压缩目录下新建一个该类型的空文件，失败返回 null
     */
    fun createMediaFile(type: Int = 1): File? {
        return try {
            val dir = File(FileUtils.getCachePath(COMPRESSED_DIR))
            // If the directory can't be made, createNewFile throws and the catch returns null.
            if (!dir.exists()) dir.mkdirs()
            // a name taken already (two files made in the same second with the same serial, as the
            // concurrent uploads of a batch may) is drawn again rather than shared
            generateSequence { File(dir, generateFileName(type)) }.first { it.createNewFile() }
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(TAG, "创建文件失败", e)
            null
        }
    }

    fun clearCompressedCache() {
        // Every file from createMediaFile lives here, so this also removes files a caller may
        // still be using.
        FileUtils.deleteRecursively(FileUtils.getCachePath(COMPRESSED_DIR))
    }

    /**
     * 媒体大类："image"、"video" 等（MIME 类型的前半段）；content:// 问 ContentResolver，
     * 其他按扩展名判断，无法判断返回 null
     */
    fun getMediaType(uri: Uri): String? {
        val mime = if (uri.scheme == "content") {
            AppContext.application.contentResolver.getType(uri)
        } else {
            val extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            // MimeTypeMap keys are lowercase, so "a.JPG" still maps to "image/jpeg". An address
            // with no extension gives null.
            android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.US))
        }
        return mime?.substringBefore('/')
    }

    /**
     * 带 scheme 的地址（content://、file://）解析为 Uri；普通路径或空返回 null
     */
    fun parsePathToUri(path: String?): Uri? {
        if (path.isNullOrBlank() || !path.contains("://")) return null
        return Uri.parse(path)
    }

    /**
     * 将 Uri 的内容复制为私有目录下的新文件，失败返回 null
     */
    fun saveUriToPrivateStorage(uri: Uri, type: Int): File? {
        val file = createMediaFile(type) ?: return null
        return try {
            // A null stream leaves copied null. The use blocks close both streams even when
            // copying throws.
            val copied = AppContext.application.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            // copyTo returns the byte count, so an empty source still counts as copied and yields
            // an empty file.
            if (copied == null) {
                file.delete()
                null
            } else {
                file
            }
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(TAG, "复制Uri失败: $uri", e)
            file.delete()
            null
        }
    }

    /**
     * 压缩图片（路径或 content/file Uri），失败返回 null
     */
    suspend fun compressImage(path: String?): File? {
        val uri = parsePathToUri(path)
        return if (uri != null) {
            ImageCompressor.compressUri(uri)
        } else {
            ImageCompressor.compressFile(path?.takeIf { it.isNotBlank() }?.let { File(it) })
        }
    }

    /**
     * 文件大小（字节）：Uri 从内容提供方读取，路径读文件长度；无法得知时为 0
     */
    fun getFileSize(context: Context?, path: String?): Long {
        val uri = parsePathToUri(path)
        if (uri == null || uri.scheme == "file") {
            val file = if (uri == null) path?.let { File(it) } else uri.path?.let { File(it) }
            return file?.takeIf { it.isFile }?.length() ?: 0L
        }
        return try {
            // Only the SIZE column is requested; a null context, a null cursor or no row gives 0.
            context?.contentResolver?.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getLong(0) else 0L
            } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 可读的本地文件路径：路径指向已有文件时用它，否则把 uri 的内容复制到私有目录；都不行返回 null
     */
    fun resolvePath(path: String?, uri: String?): String? {
        if (!path.isNullOrBlank() && File(path).isFile) return path
        // The uri argument is tried first; path is used as an address only when it has a scheme.
        val parsed = parsePathToUri(uri) ?: parsePathToUri(path) ?: return null
        if (parsed.scheme == "file") return parsed.path?.takeIf { File(it).isFile }
        // Content addresses are copied anew on every call and named as type 2 (mp4).
        return saveUriToPrivateStorage(parsed, 2)?.absolutePath
    }

    /**
     * 取视频的首帧存为 jpg（私有目录），结果交给 callback；取不到时为 null
     */
    fun retrieveVideoFrame(videoPath: String, callback: (File?) -> Unit) {
        var file: File? = null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            val frame = retriever.frameAtTime
            if (frame != null) {
                file = createMediaFile(1)
                // The frame is written as JPEG at quality 90. When createMediaFile fails, file
                // stays null and nothing is written.
                file?.outputStream()?.use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                frame.recycle()
            }
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(TAG, "取视频帧失败: $videoPath", e)
            // A partly written frame file is removed, so the callback gets null rather than a
            // broken file.
            file?.delete()
            file = null
        } finally {
            try {
                retriever.release()
            } catch (_: Exception) {
            }
        }
        // The callback runs exactly once, on the calling thread, after the retriever is released.
        callback(file)
    }

    fun formatFileSize(size: Long): String {
        return FileUtils.formatFileSize(size.toDouble())
    }

    /**
     * 毫秒耗时格式化，例如 850ms、1.25s
     */
    fun formatDuration(duration: Long): String {
        // 999 gives "999ms", 1250 gives "1.25s" and 61000 gives "61.00s"; minutes are never used.
        return if (duration < 1000) "${duration}ms" else String.format(Locale.US, "%.2fs", duration / 1000.0)
    }
}
