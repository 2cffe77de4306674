/*
 * Base activity that finds a shared title bar by id in initView: layout, back button, title text,
 * divider, text action and image action. Each view may be missing from a layout, so each is
 * nullable and each setter does nothing when its view is absent. Subclasses call the setters after
 * initView has run. The back button's click listener is attached in onResume and removed in
 * onSaveInstanceState.
 */
package com.elsazo.omp.modules.common

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.utils.StatusBarUtils

abstract class TitleActivity : BaseViewActivity() {

    private var titleLayout: View? = null
    private var backButton: ImageView? = null
    private var titleView: TextView? = null
    private var actionView: TextView? = null
    private var actionImageView: ImageView? = null
    private var titleDivider: View? = null

    fun isWhiteBackIcon(): Boolean {
        return false
    }

    /**
     * Subclasses return false to skip the status bar padding in initView.
     */
    open fun isTitleVisible(): Boolean {
        return true
    }

    /**
     * INVISIBLE keeps the action's space in the title bar, and disabling it blocks clicks.
     */
    fun hideActionView() {
        actionView?.apply {
            visibility = View.INVISIBLE
            isEnabled = false
        }
    }

    fun getBackButton(): ImageView? = backButton

    fun getTitleView(): TextView? = titleView

    fun setBackButton(backButton: ImageView?) {
        this.backButton = backButton
    }

    fun setTitleView(titleView: TextView?) {
        this.titleView = titleView
    }

    /**
     * A color of -1 keeps the current text color, and a null listener keeps any existing one. The
     * image action is hidden so only the text action shows.
     */
    fun setPageAction(text: String?, color: Int = -1, listener: View.OnClickListener? = null) {
        actionView?.let {
            it.visibility = View.VISIBLE
            it.isEnabled = true
            it.text = text.nonEmptyOrDefault()
            listener?.also { l -> it.setOnClickListener(l) }
            if (color != -1) {
                it.setTextColor(color)
            }
        }
        actionImageView?.visibility = View.GONE
    }

    fun setTitleDividerVisible(visible: Boolean) {
        titleDivider?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmOverloads
    fun setTitle(text: String?, bold: Boolean = false, textColor: Int? = null, bgColor: Int? = null) {
        titleView?.apply {
            setText(text.nonEmptyOrDefault())
            textColor?.also { setTextColor(it) }
            // Passing bold = false clears fake bold left by an earlier call.
            paint?.isFakeBoldText = bold
        }
        val it = titleLayout
        // The background changes only when both the layout exists and a color is given, so a null
        // bgColor keeps the existing one.
        if (it != null && bgColor != null) {
            it.setBackgroundColor(bgColor)
        }
    }

    fun setTitleClickListener(action: () -> Unit) {
        titleView?.setOnClickListener { action.invoke() }
    }

    override fun initView() {
        titleLayout = findViewById(R.id.page_title_layout)
        backButton = findViewById(R.id.page_back)
        titleView = findViewById(R.id.page_title)
        titleDivider = findViewById(R.id.page_title_divider)
        actionView = findViewById(R.id.page_action)
        actionImageView = findViewById(R.id.page_img_action)
        if (isTitleVisible()) {
            // Pads the title layout for the status bar, only when the title is visible.
            StatusBarUtils.setStatusBarPadding(titleLayout, 0)
        }

        if (isWhiteBackIcon()) {
            backButton?.setImageResource(R.drawable.icon_back_white)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-attached on every resume, because onSaveInstanceState removes it.
        backButton?.setOnClickListener { onBackPressed() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Between saving state and the next onResume, taps on the back button do nothing.
        backButton?.setOnClickListener(null)
        super.onSaveInstanceState(outState)
    }
}
