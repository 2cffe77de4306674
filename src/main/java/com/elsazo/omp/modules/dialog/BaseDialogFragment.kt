/*
 * Builds a full-screen, no-title dialog base whose window is stretched to match its parent and
 * drawn behind a transparent status bar and hidden navigation bar. Subclasses supply the view
 * through createView. onViewCreated then runs initView, bindClickListeners, onViewReady and
 * setupOutsideTouchListener in that order, so click handlers can rely on views found in initViews.
 * The enter animation is applied only on the first onStart and cleared in every onStop.
 * dismissListener, also set through setOnConfirm, fires from onDismiss.
 */
package com.elsazo.omp.modules.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.elsazo.omp.R
import com.elsazo.omp.modules.main.dialog.DialogHost

/**
 * Dialog hosts can show it through showDialog, which only forwards to DialogFragment.show with the
 * given tag.
 */
abstract class BaseDialogFragment : DialogFragment(), DialogHost {
    /**
     * onCreate copies this into isCancelable, so subclasses override it rather than setting
     * isCancelable themselves.
     */
    open val isDialogCancelable: Boolean
        get() = true
    /**
     * Invoked on every dismissal, whether by button, back press or an outside touch.
     */
    var dismissListener: (() -> Unit)? = null
    private var firstStart = true
    @SuppressLint("ClickableViewAccessibility")
    fun setupOutsideTouchListener() {
        // isCancelable was set from isDialogCancelable in onCreate, which runs before
        // onViewCreated calls this, so non-cancelable dialogs get no outside-touch handling.
        if (!isCancelable) {
            return
        }
        view?.let { rootView ->
            rootView.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // 获取目标View的屏幕位置
                    val targetView = getTouchTargetView()
                    // With the default null target no touch ever dismisses, so subclasses must
                    // override getTouchTargetView to enable this.
                    if (targetView != null) {
                        val location = IntArray(2)
                        targetView.getLocationOnScreen(location)
                        // The bounds are compared in raw screen coordinates. Example: target at
                        // (100, 400) sized 200x300 gives x 100..300 and y 400..700, so a tap at
                        // rawX 50 dismisses and a tap at (150, 500) does not.
                        val x = location[0]
                        val y = location[1]
                        // 检查触摸点是否在目标View内部
                        if (event.rawX < x || event.rawX > x + targetView.width ||
                            event.rawY < y || event.rawY > y + targetView.height) {
                            // 触摸点在目标View外部，关闭弹窗
                            dismissAllowingStateLoss()
                            // Consuming the down event stops the tap from reaching views under it
                            // once the dialog is closing.
                            return@setOnTouchListener true
                        }
                    }
                }
                // Touches inside the target, and any non-down events, pass through to child views.
                false
            }
        }
    }

    open fun getTouchTargetView(): View? {
        return null
    }

    abstract fun createView(): View
    /**
     * Only values above zero are applied, so returning 0 means no window animation.
     */
    @StyleRes abstract  fun getWindowAnimationRes(): Int
    open  fun onViewReady() {}
    open fun bindClickListeners(view: View){}
    open fun initViews(view: View) {}
    /**
     * The default ignores savedInstanceState and forwards to initViews.
     */
    open fun initView(view: View, savedInstanceState: Bundle? = null) {
        initViews(view)
    }

    fun setWindowAnimation(enabled: Boolean = true) {
        val window = dialog?.window ?: return
        if (enabled) {
            getWindowAnimationRes().takeIf { it > 0 }?.let {
                window.setWindowAnimations(it)
            }
        } else {
            // Setting 0 clears the animation, so a later onStart, which skips setWindowAnimation
            // after the first start, shows the window with no animation.
            window.setWindowAnimations(0)
        }
    }

    fun setupWindowFlags(window: Window) {
        // Clear fullscreen flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Set status bar color
        window.statusBarColor = Color.TRANSPARENT  // 透明

        // 启用沉浸模式，状态栏文字黑色

        // Setup decor view system UI
        window.decorView.apply {
            // These flags lay content under the status and navigation bars and hide navigation;
            // with immersive sticky, a swipe shows the bars only briefly.
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

            // 适配状态栏文字颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version
                // check.
                systemUiVisibility = systemUiVisibility or  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  // 黑色文字
            }
        }

    }

    override fun showDialog(fragmentManager: FragmentManager, tag: String) {
        show(fragmentManager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = isDialogCancelable
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                // Overrides the window size after the dialog is shown so the content view fills
                // the screen regardless of the theme's defaults.
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            setupWindowFlags(window)
        }

        // firstStart stays false for the fragment's lifetime, so returning from the background
        // does not replay the enter animation.
        if (firstStart) {
            setWindowAnimation()
            firstStart = false
        }
    }

    override fun onStop() {
        super.onStop()
        setWindowAnimation(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        bindClickListeners(view)
        onViewReady()
        setupOutsideTouchListener()
    }


    override fun setOnConfirm(listener: () -> Unit) {
        // The listener is stored as dismissListener, so it runs on every dismissal, not only when
        // something is confirmed.
        this.dismissListener = listener
    }


}
