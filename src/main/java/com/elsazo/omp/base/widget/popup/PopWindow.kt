/*
 * Wraps PopupWindow so that show and dismiss calls cannot throw, and adds helpers that place the
 * popup around an anchor. Builder fills PopController.PopupParams, applies them, fires
 * ShowCallback and measures the content with no bounds. getWidth and getHeight return that
 * measured size, which every helper uses to compute showAsDropDown offsets. dismiss also restores
 * the window's opacity.
 */
package com.elsazo.omp.base.widget.popup

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

class PopWindow(
        val context: Context
) : PopupWindow() {
    val controller = PopController(context, this)

    interface ShowCallback {
        fun onShow(contentView: View, layoutId: Int, popupWindow: PopupWindow)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        // Every drop-down show, including the placement helpers, passes through the guarded path.
        showAsDropDownSafely(anchor, xoff, yoff, null)
    }

    // 异常保护
    private fun showAsDropDownSafely(
            anchor: View?,
            xoff: Int,
            yoff: Int,
            error: (() -> Unit)? = null
    ) {
        // The popup is shown only if the anchor's context is an Activity that is not finishing.
        // Other cases are skipped silently, and error runs only when an exception is thrown.
        kotlin.runCatching {
            (anchor?.context as? Activity)?.takeIf {
                !(it.isFinishing )
            }?.run {
                super.showAsDropDown(anchor, xoff, yoff)
            }
        }.onFailure {
            it.printStackTrace()
            error?.invoke()
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        showAtLocationSafely(parent, gravity, x, y, null)
    }

    // 异常保护
    private fun showAtLocationSafely(
            parent: View?,
            gravity: Int,
            x: Int,
            y: Int,
            error: (() -> Unit)? = null
    ) {
        // Same guard as the drop-down case, but it checks the parent view's context.
        kotlin.runCatching {
            (parent?.context as? Activity)?.takeIf {
                !(it.isFinishing )
            }?.run {
                super.showAtLocation(parent, gravity, x, y)
            }
        }.onFailure {
            it.printStackTrace()
            error?.invoke()
        }
    }

    override fun dismiss() {
        // super.dismiss runs only while the popup is showing, but opacity is reset to 1.0 either
        // way. On failure, the reset is retried inside its own guard.
        kotlin.runCatching {
            if (this@PopWindow.isShowing) {
                super.dismiss()
            }
            // 恢复窗口透明度
            controller.setWindowAlpha(1.0f)
        }.onFailure {
            it.printStackTrace()
            // 发生错误时，恢复窗口透明度
            kotlin.runCatching {
                controller.setWindowAlpha(1.0f)
            }.onFailure { e -> e.printStackTrace() }
        }
    }

    override fun getWidth(): Int {
        // Returns the content's measured width, or 0 when there is no content, not the width given
        // to setSize.
        return controller.contentView?.measuredWidth ?: 0
    }

    override fun getHeight(): Int {
        return controller.contentView?.measuredHeight ?: 0
    }

    fun showAsDropDownAbove(anchor: View, gravity: Int = ANCHOR_CENTER, xOff: Int = 0, yOff: Int = 0) {
        val xOffset = anchorOffsetX(gravity, anchor)
        // showAsDropDown puts the popup's top at the anchor's bottom. For example, a 200 px popup
        // and a 50 px anchor give -250, so the popup's bottom meets the anchor's top.
        val yOffset = -(height + anchor.measuredHeight) + yOff
        showAsDropDown(anchor, xOffset + xOff, yOffset)
    }

    fun showAsDropDownRight(anchor: View, gravity: Int = ANCHOR_RIGHT_VERTICAL_CENTER, xOff: Int = 0, yOff: Int = 0) {
        val yOffset = offsetYByVerticalGravity(gravity, ANCHOR_RIGHT_VERTICAL_CENTER, anchor) + yOff
        // Setting x to the anchor's width puts the popup's left edge at the anchor's right edge.
        showAsDropDown(anchor, anchor.measuredWidth + xOff, yOffset)
    }
    fun showAsDropDownLeft(anchor: View, gravity: Int = ANCHOR_LEFT_VERTICAL_CENTER, xOff: Int = 0, yOff: Int = 0) {
        val yOffset = offsetYByVerticalGravity(gravity, ANCHOR_LEFT_VERTICAL_CENTER, anchor) + yOff
        // Setting x to -width puts the popup's right edge at the anchor's left edge.
        showAsDropDown(anchor, -width + xOff, yOffset)
    }

    // 只有 gravity 与该方向的垂直居中值一致时才垂直居中
    private fun offsetYByVerticalGravity(gravity: Int, centerGravity: Int, anchor: View): Int {
        // Popup top = anchor bottom - (h + ah)/2; for example, h = 200 and ah = 50 give -125. This
        // uses the laid-out anchor.height, not measuredHeight.
        return if (gravity == centerGravity) -(height + anchor.height) / 2 else 0
    }
    /**
     * Uses the same x math as anchorOffsetX with the *_SIDE values. The y offset is only yOff, so
     * the popup stays below the anchor.
     */
    fun showAsDropDownAligned(anchor: View, gravity: Int = ANCHOR_CENTER_SIDE, xOff: Int = 0, yOff: Int = 0) {
        var xOffset = when (gravity) {
            ANCHOR_CENTER_SIDE -> -(this.width - anchor.measuredWidth) / 2
            ANCHOR_START_SIDE -> -(this.width - anchor.measuredWidth / 2)
            ANCHOR_END_SIDE -> anchor.measuredWidth / 2
            else -> 0
        }
        showAsDropDown(anchor, xOffset + xOff, yOff)
    }
    private fun anchorOffsetX(gravity: Int, anchor: View): Int {
        // With a 300 px popup and a 100 px anchor, CENTER gives -100 and centers the popup, START
        // gives -250 so the popup ends at the anchor's center, and END gives 50 so it starts
        // there. Any other value aligns the left edges.
        return when (gravity) {
            ANCHOR_CENTER -> -(this.width - anchor.measuredWidth) / 2
            ANCHOR_START -> -(this.width - anchor.measuredWidth / 2)
            ANCHOR_END -> anchor.measuredWidth / 2
            else -> 0
        }
    }

    class Builder(context: Context) {
        private val params = PopController.PopupParams(context)
        private var callback: ShowCallback? = null
        /**
         * Layout and content view are exclusive, and the last one set wins.
         */
        fun setLayoutId(@LayoutRes layoutId: Int): Builder {
            params.contentView = null
            params.layoutId = layoutId
            return this
        }

        fun setContentView(contentView: View): Builder {
            params.contentView = contentView
            params.layoutId = 0
            return this
        }

        fun setSize(width: Int, height: Int): Builder {
            params.width = width
            params.height = height
            return this
        }

        fun setTouchable(touchable: Boolean): Builder {
            params.touchable = touchable
            return this
        }

        fun setCallback(callback: ShowCallback?): Builder {
            this.callback = callback
            return this
        }

        fun setAlpha(alpha: Float): Builder {
            // apply changes the window opacity only after this has been called.
            this.params.alphaEnabled = true
            params.alpha = alpha
            return this
        }

        fun setAnimationStyle(resId: Int): Builder {
            this.params.animationEnabled = true
            params.animationStyle = resId
            return this
        }

        fun build(): PopWindow {
            val popupWindow = PopWindow(params.context)
            params.apply(popupWindow.controller)
            val contentView = popupWindow.controller.contentView
            // onShow runs here, before any show call, and only when content exists.
            callback?.let {
                if (contentView != null) {
                    it.onShow(
                            contentView,
                            params.layoutId,
                            popupWindow
                    )
                }
            }
            // Measuring here gives getWidth and getHeight real values before the first show.
            measure(contentView)
            return popupWindow
        }
    }

    /**
     * The values run from 0 to 7. Each is distinct and matched with ==, not combined as flags.
     */
    companion object {
        const val ANCHOR_CENTER = 0
        const val ANCHOR_START = 1
        const val ANCHOR_END = 1 shl 1
        const val ANCHOR_CENTER_SIDE = (1 shl 1) + 1
        const val ANCHOR_START_SIDE = (1 shl 1) + 2
        const val ANCHOR_END_SIDE = (1 shl 1) + 3
        const val ANCHOR_RIGHT_VERTICAL_CENTER = (1 shl 1) + 4
        const val ANCHOR_LEFT_VERTICAL_CENTER = (1 shl 1) + 5

        /**
         * UNSPECIFIED in both directions lets the content take its preferred size without bounds.
         */
        fun measure(contentView: View?) {
            contentView?.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
    }
}
