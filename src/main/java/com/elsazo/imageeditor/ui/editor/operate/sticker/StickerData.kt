/*
 * Immutable state of one text sticker: content, look and transform, with an id that also serves as
 * its undo record id.
 */
package com.elsazo.imageeditor.ui.editor.operate.sticker

import com.elsazo.imageeditor.ui.editor.undo.UndoRecord

data class StickerData(
    val text: String,
    val color: Int,
    val style: TextStyleMode,
    val textSize: Float,
    val translationX: Float = 0f,
    val translationY: Float = 0f,
    val scale: Float = 1f,
    val rotation: Float = 0f,
    override val id: Long = System.currentTimeMillis()
) : UndoRecord(id)
