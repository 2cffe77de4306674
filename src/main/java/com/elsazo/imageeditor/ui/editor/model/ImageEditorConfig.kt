/*
 * Holds where the image to edit comes from, where the result goes and in what form it is returned,
 * and is Serializable so the whole configuration can be written out in one piece.
 */
package com.elsazo.imageeditor.ui.editor.model

import java.io.Serializable

/** 图片编辑器配置 */
class ImageEditorConfig : Serializable {
    /** 本地图片地址（需要编辑的图片） */
    var sourceUri: String? = null

    /** 编辑后保存的地址 */
    var exportUri: String? = null

    /** 复制配置，参数为 null 时沿用当前值 */
    fun copy(
        sourceUri: String? = null,
        exportUri: String? = null,
        exportMode: ExportMode? = null,
    ): ImageEditorConfig {
        // Because a null argument keeps the current value, copy can never clear sourceUri or
        // exportUri back to null.
        return ImageEditorConfig().also { cfg ->
            cfg.sourceUri = sourceUri ?: this.sourceUri
            cfg.exportUri = exportUri ?: this.exportUri
            cfg.exportMode = exportMode ?: this.exportMode
        }
    }

    /** 导出的类型 */
    enum class ExportMode {
        URI,
        BITMAP,
        BOTH
    }

    /** 默认为 URI 返回方式 */
    var exportMode: ExportMode = ExportMode.URI
}
