package com.elsazo.imageeditor.ui.editor.operate.doodle

import android.graphics.Path
import com.elsazo.imageeditor.ui.editor.undo.UndoRecord

/**
 * 涂鸦路径数据，作为撤销记录
 *
 * @param path         涂鸦路径
 * @param color        画笔颜色
 * @param strokeWidth  画笔粗细
 * @param isEraser     是否为橡皮擦
 */
data class DoodlePath(
    val path: Path,
    val color: Int,
    val strokeWidth: Float,
    /** 是否为橡皮擦模式 */
    val isEraser: Boolean = false,
) : UndoRecord()
