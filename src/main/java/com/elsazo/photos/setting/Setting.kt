/*
 * Holds the image engine for the whole process; it stays null until it is set, so readers must
 * allow for null.
 */
package com.elsazo.photos.setting

import com.elsazo.photos.engine.ImageEngine

/**
 * 相册的全局设置：图片加载引擎（Photos.setConfig 设置）。
 */
object Setting {
    @JvmStatic
    var imageEngine: ImageEngine? = null
}
