/*
 * Queries the external MediaStore files table for images, videos or both, as the selector config
 * asks, newest modification first. Only the projection's columns are fetched, so readers must look
 * up their column indices in this projection.
 */
package com.elsazo.photos.album

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.elsazo.photos.Photos
import com.elsazo.photos.config.PhotosSelectorConfig

/**
 * 从 MediaStore 查询图片（及按配置的视频），按修改时间倒序。
 */
internal class MediaDataLoader {

    private val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.DURATION,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.ORIENTATION
    )

    fun getMediaFilesCursor(context: Context): Cursor? {
        val config = PhotosSelectorConfig
        val image = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        val video = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        // isOnlyVideo wins over showVideo: with both set, only videos are queried, and with
        // neither set, only images are.
        val types = when {
            config.isOnlyVideo -> arrayOf(video)
            config.showVideo -> arrayOf(image, video)
            else -> arrayOf(image)
        }
        // There is one placeholder per type, and the selection arguments below come from the same
        // types array, so their order matches.
        val selection = types.joinToString(" OR ") { "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?" } +
                " AND ${MediaStore.Files.FileColumns.SIZE}>0"
        // A failed query is logged and turned into null, the same result a provider with no cursor
        // gives, so callers handle both alike. A returned cursor is the caller's to close.
        return try {
            context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                types.map { it.toString() }.toTypedArray(),
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            )
        } catch (e: Exception) {
            Photos.log("[getMediaFilesCursor] 查询失败: ${e.message}")
            null
        }
    }
}
