/*
 * Connects text stickers to the editor. It opens the text dialog for a new or clicked sticker,
 * applies the confirmed values through the editor's sticker view, and handles drag-to-delete: the
 * delete area shows while a sticker is dragged, and the sticker is removed if the finger lifts
 * over it. init installs itemListener on the sticker view and registers an undo handler for
 * STICKER_KEY. Undo records are made only in showNewEditor. exitEditMode closes any open dialog,
 * hides the borders and the delete area, and returns the editor to EditMode.NONE.
 */
package com.elsazo.imageeditor.ui.editor.operate.sticker

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elsazo.imageeditor.ui.editor.operate.EditMode
import com.elsazo.imageeditor.ui.editor.undo.UndoManager
import com.elsazo.imageeditor.ui.editor.widget.ColorPalette
import com.elsazo.imageeditor.ui.editor.widget.ImageEditorView

/** 文字贴纸工具控制器：弹出文字编辑框、添加/修改贴纸、拖到删除区删除 */
class StickerToolController(
    private val context: Context,
    private val editorView: ImageEditorView,
    private val deleteCenterLayout: View,
    private val deleteCenterView: View,
) {
    interface StickerToolListener {
        fun onDragStart()
        fun onDragEnd()
        fun onDialogDismissed()
    }

    private val stickerView = editorView.stickerView
    private val undoManager = editorView.undoManager
    private var listener: StickerToolListener? = null
    /**
     * The dialog now shown. A dismissal clears this only if it still refers to that same fragment,
     * so a late dismissal of an older dialog cannot drop a newer one.
     */
    private var dialog: StickerEditorDialogFragment? = null
    private val hitRect = Rect()

    private val itemListener = object : StickerItemView.StickerItemListener {
        override fun onStickerDragStart(sticker: StickerItemView) {
            // The area becomes visible before the first move, so isOverDeleteArea can match from
            // the start.
            deleteCenterLayout.visibility = View.VISIBLE
            deleteCenterView.isSelected = false
            listener?.onDragStart()
        }

        override fun onStickerDragMove(sticker: StickerItemView, rawX: Float, rawY: Float) {
            deleteCenterView.isSelected = isOverDeleteArea(rawX, rawY)
        }

        override fun onStickerDragEnd(sticker: StickerItemView, rawX: Float, rawY: Float) {
            // The hit test uses the finger's screen point, not the sticker's bounds.
            if (isOverDeleteArea(rawX, rawY)) {
                sticker.stickerData?.let { data ->
                    stickerView.removeStickerById(data.id)
                }
            }
            deleteCenterView.isSelected = false
            deleteCenterLayout.visibility = View.GONE
            listener?.onDragEnd()
        }

        override fun onStickerClick(sticker: StickerItemView) {
            val data = sticker.stickerData ?: return
            showEditor(data.text, data.color, data.style, data.textSize) { text, color, style, size ->
                val placed = stickerView.removeStickerById(data.id) ?: data
                stickerView.addSticker(placed.copy(text = text, color = color, style = style, textSize = size))
            }
        }
    }

    init {
        deleteCenterLayout.visibility = View.GONE
        stickerView.onStickerEventListener = itemListener
        undoManager.registerHandler(UndoManager.TypeKeys.STICKER_KEY, object : UndoManager.TypedHandler<StickerData> {
            // Undo hands back the sticker's last placement, so redo puts it where it was left.
            override fun undo(data: StickerData): StickerData? = stickerView.removeStickerById(data.id)
            override fun redo(data: StickerData) {
                stickerView.addSticker(data)
            }
        })
    }

    fun setListener(listener: StickerToolListener?) {
        this.listener = listener
    }

    /** 打开空白文字编辑框，确认后添加一个新贴纸 */
    fun showNewEditor() {
        editorView.currentMode = EditMode.STICKER
        showEditor("", ColorPalette.defaultColor, TextStyleMode.NORMAL, DEFAULT_TEXT_SIZE) { text, color, style, size ->
            val data = StickerData(text, color, style, size)
            stickerView.addSticker(data)
            // The record is made after the add, so undoing removes the sticker and hands back its
            // placement at that moment.
            undoManager.record(UndoManager.TypeKeys.STICKER_KEY, data)
        }
    }

    fun exitEditMode() {
        // Only an attached fragment is dismissed; the state-loss variant lets this run even after
        // the activity has saved its state.
        dialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        dialog = null
        stickerView.hideBorders()
        deleteCenterLayout.visibility = View.GONE
        editorView.currentMode = EditMode.NONE
    }

    private fun showEditor(
        text: String, color: Int, style: TextStyleMode, size: Float,
        onConfirm: (String, Int, TextStyleMode, Float) -> Unit
    ) {
        // With a context that is not a FragmentActivity, no dialog appears and onConfirm never
        // runs.
        val activity = context as? FragmentActivity ?: return
        val fragment = StickerEditorDialogFragment.newInstance(text, color, style, size).apply {
            onConfirmCallback = onConfirm
            onDismissCallback = {
                if (this@StickerToolController.dialog === this) this@StickerToolController.dialog = null
                listener?.onDialogDismissed()
            }
        }
        dialog = fragment
        fragment.show(activity.supportFragmentManager, TAG)
    }

    private fun isOverDeleteArea(rawX: Float, rawY: Float): Boolean {
        // While the area is hidden no point counts as over it, so a drag end after exitEditMode
        // deletes nothing.
        if (deleteCenterLayout.visibility != View.VISIBLE) return false
        val location = IntArray(2)
        deleteCenterLayout.getLocationOnScreen(location)
        // getLocationOnScreen gives the same screen coordinates as rawX and rawY. Example: a
        // layout at (100, 1800) sized 200x120 spans 100..300 by 1800..1920, so a finger at (150.7,
        // 1850.2) truncates to (150, 1850) and hits.
        hitRect.set(location[0], location[1], location[0] + deleteCenterLayout.width, location[1] + deleteCenterLayout.height)
        return hitRect.contains(rawX.toInt(), rawY.toInt())
    }

    companion object {
        private const val TAG = "StickerEditorDialog"
        private const val DEFAULT_TEXT_SIZE = 18f
    }
}
