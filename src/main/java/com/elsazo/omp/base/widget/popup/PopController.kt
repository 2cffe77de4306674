/*
 * Configures a PopupWindow: its content (from an inflated layout or a given view), size, touch and
 * focus, animation style, and the host Activity window's opacity. PopupParams.apply pushes its
 * stored values through these setters, content first.
 */
package com.elsazo.omp.base.widget.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow

class PopController(
        private val context: Context,
        private val popupWindow: PopupWindow
) {
    /**
     * layoutId and customView are exclusive, and each setter clears the other.
     */
    private var layoutId: Int = 0
    private var customView: View? = null
    var contentView: View? = null

    private fun detachFromParent(view: View?) {
        // A view has only one parent, so it is removed from any ViewGroup before it becomes the
        // popup content. A null view or a null parent does nothing.
        view?.parent.run {
            if (view != null && this is ViewGroup) {
                removeView(view)
            }
        }
    }

    fun attachContent() {
        // A non-zero layoutId wins and is inflated without a root. With neither one set,
        // contentView keeps its old value.
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null)
        } else {
            customView?.run {
                contentView = this
            }
        }
        detachFromParent(contentView)
        popupWindow.contentView = contentView
    }

    fun setAnimationStyle(animationStyle: Int) {
        popupWindow.animationStyle = animationStyle
    }

    private var activityWindow: Window? = null

    fun setWindowAlpha(backgroundAlpha: Float) {
        // Throws ClassCastException unless context is an Activity. Assigning the attributes back
        // is what applies the alpha, and PopWindow.dismiss resets it to 1.0.
        activityWindow = (context as Activity).window
        val lp = activityWindow?.attributes
        lp?.alpha = backgroundAlpha
        activityWindow?.attributes = lp
    }

    fun setTouchable(touchable: Boolean) {
        // The transparent background draws nothing. A single flag either lets outside touches
        // reach the popup and gives it focus, or turns both off.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.isOutsideTouchable = touchable
        popupWindow.isFocusable = touchable
    }

    fun setLayoutId(layoutId: Int) {
        this.customView = null
        this.layoutId = layoutId
        attachContent()
    }

    fun setCustomView(view: View?) {
        this.customView = view
        this.layoutId = 0
        attachContent()
    }

    fun setSize(width: Int, height: Int) {
        // A zero in either dimension makes both WRAP_CONTENT; for example, (300, 0) ignores the
        // 300.
        if (width == 0 || height == 0) {
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            popupWindow.width = width
            popupWindow.height = height
        }
    }

    class PopupParams(
            var context: Context
    ) {
        var layoutId: Int = 0
        var width: Int = 0
        var height: Int = 0

        var alphaEnabled: Boolean = false
        var animationEnabled: Boolean = false

        var alpha: Float = 0f
        var animationStyle: Int = 0

        var touchable: Boolean = true
        var contentView: View? = null

        fun apply(controller: PopController) {
            // setCustomView returns Unit, so the elvis branch runs only when contentView is null,
            // and having neither source throws. alpha and animationStyle are applied only when
            // their flags are enabled.
            contentView?.run {
                controller.setCustomView(this)
            } ?: if (layoutId != 0) {
                controller.setLayoutId(layoutId)
            } else {
                throw IllegalArgumentException("PopupView's contentView is null")
            }

            controller.setSize(width, height)
            controller.setTouchable(touchable)

            if (alphaEnabled) {
                controller.setWindowAlpha(alpha)
            }
            if (animationEnabled) {
                controller.setAnimationStyle(animationStyle)
            }
        }
    }
}
