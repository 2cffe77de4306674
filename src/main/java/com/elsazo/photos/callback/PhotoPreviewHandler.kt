/*
 * Lets the host take over the preview of one Photo and report a result code back through the
 * callback.
 */
package com.elsazo.photos.callback

import com.elsazo.photos.album.entity.Photo

/**
 * 自定义预览：点击相册中的照片时由调用方接管预览，
 * 预览结束后以 PreviewActivity 的结果码（FINISH / RETAKE）回调。
 */
abstract class PhotoPreviewHandler {
    abstract fun startPreview(photo: Photo, callback: (Int) -> Unit)
}
