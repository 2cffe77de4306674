/*
 * Connects the doodle toolbar panel to the editor's DoodleView and its undo manager. Entering the
 * mode inflates a fresh toolbar into the panel container, builds a ColorPalette inside it and
 * reapplies whichever tool was last active. Picking a color or tapping the toolbar icon then
 * switches the view between pen and eraser. Each stroke the view completes is recorded under one
 * undo key, and the registered handler removes it from the view or adds it back.
 */
package com.elsazo.imageeditor.ui.editor.operate.doodle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsazo.imageeditor.databinding.ToolbarLayoutBinding
import com.elsazo.imageeditor.ui.editor.operate.EditMode
import com.elsazo.imageeditor.ui.editor.undo.UndoManager
import com.elsazo.imageeditor.ui.editor.util.ImageLogger
import com.elsazo.imageeditor.ui.editor.widget.ColorPalette
import com.elsazo.imageeditor.ui.editor.widget.ImageEditorView

/** 涂鸦工具控制器 */
class DoodleToolController(
    private val context: Context,
    private val imageEditorView: ImageEditorView,
    private val panelContainer: ViewGroup,
    private val layoutInflater: LayoutInflater,
) {
    private val doodleView: DoodleView = imageEditorView.doodleView
    val undoManager: UndoManager = imageEditorView.undoManager
    /**
     * Last pen color chosen; it is applied again when leaving the eraser or when re-entering the
     * mode.
     */
    private var lastColor: Int = ColorPalette.defaultColor
    /**
     * True while the eraser is active and false for the pen; it survives exit, so the next
     * enterDoodleMode restores the same tool.
     */
    private var doodleMode: Boolean = false

    private var binding: ToolbarLayoutBinding? = null
    private var colorPicker: ColorPalette? = null
    var onExitListener: (() -> Unit)? = null

    init {
        // 点击涂鸦区域时回调外部监听
        doodleView.setOnClickListener { onExitListener?.invoke() }

        // 设置路径完成回调（由DoodleView触发）
        doodleView.onPathCompleteListener = { path ->
            undoManager.record(KEY, path)
        }

        // 注册撤销/重做处理器
        undoManager.registerHandler(KEY, object : UndoManager.TypedHandler<DoodlePath> {
            // Undo drops the stroke from the view by its id; redo appends the same DoodlePath to
            // the end of the view's list.
            override fun undo(data: DoodlePath): DoodlePath? {
                doodleView.removePathById(data.id)
                return null
            }
            override fun redo(data: DoodlePath) { doodleView.addPath(data) }
        })
    }

    companion object {
        private const val KEY = "doodle"
    }

    fun enterDoodleMode() {
        ImageLogger.debug("激活涂鸦模式")
        imageEditorView.currentMode = EditMode.DOODLE
        showPanel()
        if (doodleMode) enableEraser() else selectColor(lastColor)
    }

    fun exitDoodleMode() {
        ImageLogger.debug("退出涂鸦模式")
        imageEditorView.currentMode = EditMode.NONE
        clearPanel()
    }

    fun clearPanel() {
        panelContainer.removeAllViews()
        panelContainer.visibility = View.GONE
    }

    private fun showPanel() {
        panelContainer.removeAllViews()
        panelContainer.visibility = View.VISIBLE
        // Inflated without attaching and then added explicitly; each call replaces the previous
        // binding, its views and the palette.
        binding = ToolbarLayoutBinding.inflate(layoutInflater, panelContainer, false)
        panelContainer.addView(binding!!.getRoot())
        initColorPanel()
    }

    private fun initColorPanel() {
        val b = binding ?: return
        colorPicker = ColorPalette(context, b.content) { color ->
            selectColor(color)
        }
        // The icon toggles: from pen it turns on the eraser, and from the eraser it returns to the
        // last pen color.
        b.toolbarIcon.setOnClickListener { view ->
            if (!doodleMode) enableEraser() else selectColor(lastColor)
        }
    }

    private fun selectColor(color: Int) {
        doodleMode = false
        lastColor = color
        binding?.toolbarIcon?.apply {
            isSelected = false
            setAlphaAnimated(this, false)
        }
        colorPicker?.selectColor(color)
        // setPaintColor also forces the view back to pen mode, so no separate setDoodleMode(false)
        // call is needed.
        imageEditorView.doodleView.setPaintColor(color)
    }

    private fun enableEraser() {
        doodleMode = true
        binding?.toolbarIcon?.apply {
            isSelected = true
            setAlphaAnimated(this, true)
        }
        colorPicker?.clearSelection()
        imageEditorView.doodleView.setDoodleMode(true)
    }

    private fun setAlphaAnimated(view: View, selected: Boolean) {
        // The selected icon is fully opaque, while an unselected one fades to 0.8 alpha over 200
        // ms.
        view.animate().alpha(if (selected) 1.0f else 0.8f)
            .setDuration(200).start()
    }
}
