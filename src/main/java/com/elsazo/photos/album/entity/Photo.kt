package com.elsazo.photos.album.entity

import android.net.Uri

/**
 * 相册中的一个媒体文件（图片或视频）
 *
 * @param uri 内容地址
 * @param path 文件路径
 * @param type MIME 类型，如 image/jpeg、video/mp4
 * @param duration 视频时长（毫秒），图片为 0
 */
class Photo(
    var uri: Uri,
    var path: String,
    var type: String,
    var duration: Long = 0
) {
    /** 是否已选中 */
    var selected: Boolean = false

    val isVideo: Boolean
        get() = type.startsWith("video")

    val isGif: Boolean
        get() = type.endsWith("gif")

    override fun toString(): String = "Photo(uri=$uri, path='$path', type='$type', duration=$duration)"
}
