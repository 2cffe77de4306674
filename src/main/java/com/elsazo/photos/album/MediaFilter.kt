/*
 * Turns the cursor's current row into a Photo or null. The checks run in order: path and MIME
 * type, the type switches, size, image dimensions, then video duration. The first failing check
 * rejects the row and adds one to its reason's counter. The counters keep adding up across calls
 * until resetFilterStats clears them.
 */
package com.elsazo.photos.album

import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig

/**
 * 把 Cursor 当前行转成 Photo，并按选择器配置（类型、大小、尺寸、视频时长）过滤。
 */
internal class MediaFilter {

    private var accepted = 0
    private var skippedType = 0
    private var skippedSize = 0
    private var skippedDimension = 0
    private var skippedDuration = 0

    fun resetFilterStats() {
        accepted = 0
        skippedType = 0
        skippedSize = 0
        skippedDimension = 0
        skippedDuration = 0
    }

    fun logFilterStats() {
        Photos.log("[MediaFilter] 通过: $accepted, 类型过滤: $skippedType, 大小过滤: $skippedSize, 尺寸过滤: $skippedDimension, 时长过滤: $skippedDuration")
    }

    fun extractPhotoFromCursor(
        cursor: Cursor,
        pathCol: Int,
        typeCol: Int,
        sizeCol: Int,
        idCol: Int,
        displayCol: Int,
        dateCol: Int,
        durationCol: Int,
        widthCol: Int,
        heightCol: Int,
        orientationCol: Int,
        albumNameCol: Int
    ): Photo? {
        val config = PhotosSelectorConfig
        val path = cursor.stringAt(pathCol)
        val type = cursor.stringAt(typeCol)
        // A row with no path or MIME type is counted as a type skip, not under a reason of its
        // own.
        if (path.isNullOrEmpty() || type.isNullOrEmpty()) {
            skippedType++
            return null
        }
        val isVideo = type.contains("video")
        val isGif = type.endsWith("gif")
        // For example, a GIF with showVideo on but showGif off is dropped here. A video with
        // isOnlyVideo set passes this step only if showVideo is also on.
        if ((isVideo && !config.showVideo) || (!isVideo && config.isOnlyVideo) || (isGif && !config.showGif)) {
            skippedType++
            return null
        }
        val size = cursor.longAt(sizeCol)
        // minSize applies to every row, but videoMaxSize only to videos. A missing size reads as
        // 0, so it fails whenever minSize is above 0.
        if (size < config.minSize || (isVideo && size > config.videoMaxSize)) {
            skippedSize++
            return null
        }
        val width = cursor.longAt(widthCol).toInt()
        val height = cursor.longAt(heightCol).toInt()
        // Only images with both sides known are checked, and useWidth picks the one side compared.
        // For example, 300x800 with useWidth and minWidth 400 is dropped.
        if (!isVideo && width > 0 && height > 0) {
            val tooSmall = if (config.useWidth) width < config.minWidth else height < config.minHeight
            if (tooSmall) {
                skippedDimension++
                return null
            }
        }
        // Non-videos get duration 0 and skip the duration check.
        val duration = if (isVideo) cursor.longAt(durationCol) else 0L
        if (isVideo && (duration < config.videoMinSecond || duration > config.videoMaxSecond)) {
            skippedDuration++
            return null
        }
        val id = cursor.longAt(idCol)
        // The content Uri is built from the video or image collection by row id, not from the
        // files table the query used.
        val baseUri = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        accepted++
        return Photo(
            name = cursor.stringAt(displayCol),
            uri = ContentUris.withAppendedId(baseUri, id),
            path = path,
            time = cursor.longAt(dateCol),
            width = width,
            height = height,
            orientation = cursor.longAt(orientationCol).toInt(),
            size = size,
            duration = duration,
            type = type,
            albumName = cursor.stringAt(albumNameCol)
        )
    }

    /**
     * Both readers give null or 0 for a negative index or a null cell instead of throwing, so a
     * missing column never stops the scan.
     */
    private fun Cursor.stringAt(index: Int): String? = if (index >= 0 && !isNull(index)) getString(index) else null

    private fun Cursor.longAt(index: Int): Long = if (index >= 0 && !isNull(index)) getLong(index) else 0L
}
