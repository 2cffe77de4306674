/*
 * Connects the mosaic view to the undo system and to a two-button tool panel. At construction,
 * each stroke the view completes is recorded under the "mosaic" key, and a handler under the same
 * key re-adds a stroke on redo and removes it by id on undo. showPanel must run before
 * selectEraser or selectMosaic can update the buttons or the view's eraser mode; before that,
 * those calls only set eraserSelected.
 */
package com.elsazo.imageeditor.ui.editor.operate.mosaic

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elsazo.imageeditor.databinding.ImageItemBinding
import com.elsazo.imageeditor.ui.editor.operate.EditMode
import com.elsazo.imageeditor.ui.editor.undo.UndoManager
import com.elsazo.imageeditor.ui.editor.widget.ImageEditorView

internal class MosaicToolController(
    private val layoutInflater: LayoutInflater,
    private val imageEditorView: ImageEditorView,
    private val panelContainer: FrameLayout
) {

    private val mosaicView = imageEditorView.mosaicView
    val undoManager = imageEditorView.undoManager
    private var panelBinding: ImageItemBinding? = null
    private var activeView: View? = null
    private var eraserSelected = false
    var clickCallback: (() -> Unit)? = null

    init {
        mosaicView.setOnClickListener { clickCallback?.invoke() }
        mosaicView.onPathCompleteListener = { path ->
            undoManager.record("mosaic", path)
        }
        // Registered under the same "mosaic" key that record uses above, which pairs the stored
        // strokes with this handler.
        undoManager.registerHandler("mosaic", object : UndoManager.TypedHandler<MosaicPath> {
            override fun redo(data: MosaicPath) {
                mosaicView.addPath(data)
            }
            override fun undo(data: MosaicPath): MosaicPath? {
                mosaicView.removePathById(data.id)
                return null
            }
        })
    }

    fun selectMosaicMode(): Boolean {
        imageEditorView.currentMode = EditMode.MOSAIC
        return true
    }

    /**
     * A selected button grows to 1.2x at full opacity over 200 ms, and an unselected one returns
     * to 1.0x at 0.8 alpha, the resting look that showPanel sets.
     */
    private fun animateSelection(target: View, selected: Boolean) {
        val scale = if (selected) 1.2f else 1.0f
        val alpha = if (selected) 1.0f else 0.8f
        target.animate().scaleX(scale).scaleY(scale)
            .alpha(alpha).setDuration(200).start()
    }

    fun showPanel() {
        // Each call inflates a fresh panel, adds it to the container and replaces the binding that
        // the select methods update, with both buttons in the unselected look.
        val binding = ImageItemBinding.inflate(layoutInflater, panelContainer, false)
        panelBinding = binding
        panelContainer.addView(binding.root)
        panelContainer.visibility = View.VISIBLE
        binding.leftImage.alpha = 0.8f
        binding.leftImage.scaleX = 1.0f
        binding.leftImage.scaleY = 1.0f
        binding.rightImage.alpha = 0.8f
        binding.rightImage.scaleX = 1.0f
        binding.rightImage.scaleY = 1.0f
        binding.leftImage.setOnClickListener { onToggleClicked(it) }
        binding.rightImage.setOnClickListener { onMosaicClicked(it) }
    }

    /**
     * The left button toggles: it switches to the eraser when the mosaic is active, and back to
     * the mosaic otherwise.
     */
    private fun onToggleClicked(view: View) {
        if (!eraserSelected) {
            selectEraser()
        } else {
            selectMosaic()
        }
    }

    private fun onMosaicClicked(view: View) {
        selectMosaic()
    }

    fun selectEraser() {
        eraserSelected = true
        // The flag changes even when no panel exists yet, but the buttons and the view's eraser
        // mode change only once showPanel has set the binding.
        val binding = panelBinding ?: return
        binding.leftImage.isSelected = true
        binding.rightImage.isSelected = false
        animateSelection(binding.rightImage, false)
        activeView = binding.leftImage
        mosaicView.setEraserMode(true)
    }

    fun selectMosaic() {
        eraserSelected = false
        val binding = panelBinding ?: return
        binding.leftImage.isSelected = false
        binding.rightImage.isSelected = true
        animateSelection(binding.rightImage, true)
        activeView = binding.rightImage
        mosaicView.setEraserMode(false)
    }

    fun deselectMode() {
        imageEditorView.currentMode = EditMode.NONE
    }

    fun clear() {}
}
