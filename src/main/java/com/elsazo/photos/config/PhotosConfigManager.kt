/*
 * Reports the selector as configured only when Setting holds a non-null image engine.
 */
package com.elsazo.photos.config

import com.elsazo.photos.setting.Setting

/**
 * 相册配置检查：宿主是否已通过 Photos.setConfig 提供图片引擎。
 */
object PhotosConfigManager {
    fun isConfigured(): Boolean = Setting.imageEngine != null
}
