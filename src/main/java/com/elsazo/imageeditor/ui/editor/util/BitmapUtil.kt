/*
 * Loads and saves bitmaps for the editor. decodeBitmapFromUri reads an image through the content
 * resolver and returns a mutable bitmap, or null if anything fails. The suspend save functions
 * switch to Dispatchers.IO and compress the bitmap either into a private cache folder (returning a
 * File) or into MediaStore (returning a Uri). saveBitmapToGallery is saveBitmapToFile with a null
 * uri, so it always creates a new gallery entry, by default as a PNG at quality 100. Every failure
 * is logged through ImageLogger under TAG, and the caller gets null instead of an exception.
 */
package com.elsazo.imageeditor.ui.editor.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtil {

    private const val TAG = "BitmapUtil"

    /**
     * 通过 uri 解析 bitmap
     * @param uri 图片uri
     * @return bitmap
     */
    fun decodeBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        try {
            // On Android P and later, ImageDecoder is used, and isMutableRequired is set because
            // ImageDecoder does not return a mutable bitmap by default.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                    decoder.isMutableRequired = true
                }
            } else {
                // If openInputStream returns null, the whole expression is null, and that null is
                // what the function returns.
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
        } catch (t: Exception) {
            // Any exception, such as an unreadable uri or undecodable data, is logged here, and
            // control falls through to the null return below.
            ImageLogger.errorWithThrowable("decodeBitmap failed: ${t.message}", t, TAG)
        }
        return null
    }

    /**
     * 保存图片到缓存目录
     */
    suspend fun saveBitmapToCacheDir(
        context: Context,
        bitmap: Bitmap,
        fileName: String = "ImageEditor_${System.currentTimeMillis()}",
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 95
    ) : File? = withContext(Dispatchers.IO) {
        try {
            val cacheDir = File(context.cacheDir, "image_editor")
            // mkdirs also creates any missing parent folders, so the first save works on a fresh
            // install.
            if (!cacheDir.exists()) cacheDir.mkdirs()
            // The extension is png only for PNG and jpg for every other format, for example
            // "ImageEditor_123.jpg" with the default JPEG format.
            val file = File(cacheDir, "$fileName.${if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"}")
            // use closes the stream even if compress throws, and the catch below then returns
            // null.
            file.outputStream().use {
                bitmap.compress(format, quality, it)
                it.flush()
            }
            ImageLogger.info("saveBitmapToCacheDir success: ${file.absolutePath}", TAG)
            file
        } catch (t: Exception) {
            ImageLogger.errorWithThrowable("saveBitmapToCacheDir failed: ${t.message}", t, TAG)
            null
        }
    }

    /**
     * 保存图片到原文件 / 新uri
     */
    suspend fun saveBitmapToFile(
        context: Context,
        bitmap: Bitmap,
        uri: Uri? = null,
        fileName: String = "ImageEditor_${System.currentTimeMillis()}",
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 95
    ) : Uri? = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        // Remembers whether this call created the MediaStore row, so that only such rows have
        // IS_PENDING cleared or are deleted on failure.
        val uriCreated = uri == null
        // 创建新的 uri
        val writeUri = uri ?: run {
            val contentValues = ContentValues().apply {
                val isPng = format == Bitmap.CompressFormat.PNG
                put(MediaStore.Images.Media.DISPLAY_NAME, "${fileName}.${if (isPng) "png" else "jpg"}")
                put(MediaStore.Images.Media.MIME_TYPE, "${if (isPng) "image/png" else "image/jpeg"}")
                put(MediaStore.Images.Media.WIDTH, bitmap.width)
                put(MediaStore.Images.Media.HEIGHT, bitmap.height)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/ImageEditor")
                    // IS_PENDING 1 keeps the new entry hidden from other apps until the write
                    // finishes and the flag is cleared below.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }
            resolver.insert(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        } ?: return@withContext null

        try {
            resolver.openOutputStream(writeUri)?.use { bitmap.compress(format, quality, it) }
            // Only rows created here were marked pending, so a uri the caller passed in is written
            // without any update.
            if (uriCreated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }
                resolver.update(writeUri, values, null, null)
            }
            writeUri
        } catch (t: Exception) {
            // The half-written row is removed only if this call created it, so a uri the caller
            // supplied is never deleted.
            if (uriCreated) {
                resolver.delete(writeUri, null, null)
            }
            ImageLogger.errorWithThrowable("saveBitmapToFile failed: ${t.message}", t, TAG)
            null
        }
    }

    /**
     * 保存图片到相册
     */
    suspend fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        fileName: String = "ImageEditor_${System.currentTimeMillis()}",
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        quality: Int = 100
    ) : Uri? = saveBitmapToFile(context, bitmap,null, fileName, format, quality)
}
