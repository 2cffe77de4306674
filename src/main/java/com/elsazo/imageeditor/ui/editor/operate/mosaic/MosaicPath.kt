package com.elsazo.imageeditor.ui.editor.operate.mosaic

import android.graphics.Path
import com.elsazo.imageeditor.ui.editor.undo.UndoRecord

/**
 * Represents a mosaic (or eraser) stroke.
 *
 * @param strokeWidth Width the stroke is drawn with.
 */
data class MosaicPath(
    val path: Path,
    val strokeWidth: Float,
    val isEraser: Boolean = false
) : UndoRecord()
