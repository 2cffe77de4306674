package com.elsazo.imageeditor.ui.editor.operate.crop

import android.graphics.RectF

/**
 * 裁剪撤销恢复数据
 */
internal data class CropRestoreData(
    val canvasState: CanvasState,
    val cropRect: RectF
)
