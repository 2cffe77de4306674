/*
 * Shows and hides the editor's top and bottom bars and marks which tool button is selected.
 * updateForMode is the entry point: the bars are hidden when there is no image or crop mode is
 * active, and shown otherwise. Hiding slides each bar off its own edge by its measured height
 * while fading it out. If the bars have not been laid out yet, hiding is posted again for after
 * layout. The barsVisible flag keeps repeated show or hide calls from restarting the animations.
 */
package com.elsazo.imageeditor.ui.editor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import com.elsazo.imageeditor.ResourceIds
import com.elsazo.imageeditor.ui.editor.operate.EditMode

/**
 * Controls the visibility, animation, and tool icon state of the editor's top and bottom bars.
 */
internal class EditorBarController(
    private val topBar: View,
    private val bottomBar: View
) {
    /**
     * Tracks the target state rather than the finished animation, so it flips as soon as a hide or
     * show begins.
     */
    var barsVisible: Boolean = true
        private set

    /**
     * The same Runnable instance is always posted, so removeCallbacks can cancel a pending retry
     * before a new one is queued or before showBars runs.
     */
    private val hideRetry = Runnable { hideBars() }

    private val doodleBtn: ImageView? = bottomBar.findViewById(ResourceIds.IdRes.btn_doodle)
    private val stickerBtn: ImageView? = bottomBar.findViewById(ResourceIds.IdRes.btn_sticker)
    private val mosaicBtn: ImageView? = bottomBar.findViewById(ResourceIds.IdRes.btn_mosaic)
    private val cropBtn: ImageView? = bottomBar.findViewById(ResourceIds.IdRes.btn_crop)

    fun updateForMode(currentMode: EditMode, isEmpty: Boolean) {
        if (isEmpty || currentMode == EditMode.CROP) {
            hideBars()
        } else {
            showBars()
        }
        updateToolIcons(currentMode)
    }

    fun updateToolIcons(mode: EditMode) {
        val isDoodle = mode == EditMode.DOODLE
        doodleBtn?.isSelected = isDoodle
        doodleBtn?.setImageResource(if (isDoodle) ResourceIds.DrawableRes.ic_doodle_selected else ResourceIds.DrawableRes.ic_doodle)

        val isSticker = mode == EditMode.STICKER
        stickerBtn?.isSelected = isSticker
        stickerBtn?.setImageResource(if (isSticker) ResourceIds.DrawableRes.ic_sticker_selected else ResourceIds.DrawableRes.ic_sticker)

        val isMosaic = mode == EditMode.MOSAIC
        mosaicBtn?.isSelected = isMosaic
        mosaicBtn?.setImageResource(if (isMosaic) ResourceIds.DrawableRes.ic_mosaic_selected else ResourceIds.DrawableRes.ic_mosaic)

        // The crop button only toggles its selected state; its image is never swapped.
        cropBtn?.isSelected = mode == EditMode.CROP
    }

    private fun hideBars() {
        if (!barsVisible) return
        // A height of 0 would give a hide offset of 0, so the bars would fade without sliding. For
        // example, a 120 px top bar moves to translationY -120 and a 160 px bottom bar moves to
        // +160.
        if (topBar.height == 0 || bottomBar.height == 0) {
            // Bars are not measured yet; retry after layout.
            topBar.removeCallbacks(hideRetry)
            topBar.post(hideRetry)
            return
        }
        barsVisible = false
        animateBar(topBar, visible = false, hiddenOffset = getTopBarHiddenOffset())
        animateBar(bottomBar, visible = false, hiddenOffset = getBottomBarHeight())
    }

    private fun showBars() {
        // Dropping a queued retry here stops an earlier hide request from hiding the bars again
        // after they were shown.
        topBar.removeCallbacks(hideRetry)
        if (barsVisible) return
        barsVisible = true
        animateBar(topBar, visible = true, hiddenOffset = 0f)
        animateBar(bottomBar, visible = true, hiddenOffset = 0f)
    }

    private fun animateBar(view: View, visible: Boolean, hiddenOffset: Float) {
        // Cancels any running animation first, so a new direction starts from the bar's current
        // alpha and offset.
        view.animate().cancel()
        if (visible) {
            // A hide leaves the bar GONE, so it must be made visible again before it can fade in.
            view.visibility = View.VISIBLE
        }
        val targetTranslation = if (visible) 0f else hiddenOffset
        val targetAlpha = if (visible) 1f else 0f
        view.animate()
            .alpha(targetAlpha)
            .translationY(targetTranslation)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener captures this call's direction; setListener replaces any
                    // earlier listener, so only a hide marks the bar GONE at the end.
                    if (!visible) {
                        view.visibility = View.GONE
                    }
                }
            })
            .start()
    }

    private fun getTopBarHiddenOffset(): Float = -topBar.height.toFloat()

    private fun getBottomBarHeight(): Float = bottomBar.height.toFloat()
}
