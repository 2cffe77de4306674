/*
 * A stepper widget with a start button, a center count label and an end button. A click on either
 * button moves the count down or up by the step, keeps it within the minimum and maximum, and
 * tells the listener. refresh then rewrites the label and turns each button on or off. Until
 * setValues is called, the count starts at 0, steps by 1 and has no practical upper limit.
 */
package com.elsazo.omp.modules.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.R

class CountStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var startView: TextView? = null
    private var centerView: TextView? = null
    private var endView: TextView? = null

    /**
     * Kept within minValue..maxValue by increase, decrease and refresh; setValues stores its
     * arguments as given, without clamping.
     */
    private var currentValue = 0
    private var step = 1
    private var maxValue = Int.MAX_VALUE
    private var minValue = 0

    var numberChangeListener: NumberChangeListener? = null

    /**
     * The listener gets either onMaxReached or onIncrease, never both. Example: count 8, step 5,
     * max 10 clamps to 10 and fires onMaxReached(10), even though the value changed.
     */
    private fun increase() {
        val oldCount = currentValue
        currentValue += step
        if (currentValue > maxValue) {
            currentValue = maxValue
            numberChangeListener?.onMaxReached(maxValue)
        } else {
            numberChangeListener?.onIncrease(oldCount, currentValue)
        }
        refresh()
    }

    /**
     * Mirrors increase: a result below minValue is clamped and reported through onMinReached
     * instead of onDecrease.
     */
    private fun decrease() {
        val oldCount = currentValue
        currentValue -= step
        if (currentValue < minValue) {
            currentValue = minValue
            numberChangeListener?.onMinReached(minValue)
        } else {
            numberChangeListener?.onDecrease(oldCount, currentValue)
        }
        refresh()
    }

    private fun bindViews() {
        startView = findViewById(R.id.startView)
        endView = findViewById(R.id.endView)
        startView?.setOnClickListener(this)
        endView?.setOnClickListener(this)
        centerView = findViewById(R.id.centerView)
    }

    init {
        // The layout is attached to this view, so the findFirstViewById lookups in bindViews can
        // find its ids; bindViews must run after this.
        LayoutInflater.from(context).inflate(R.layout.widght_count_step, this, true)
        bindViews()
    }

    private fun updateButtonState(view: TextView?, enabled: Boolean) {
        view?.apply {
            isEnabled = enabled
            setTextColor(if (enabled) enabledColor else disabledColor)
        }
    }

    fun setValues(current: Int, step: Int, maxCount: Int = Int.MAX_VALUE, minCount: Int = 0) {
        this.currentValue = current
        this.step = step
        this.maxValue = maxCount
        this.minValue = minCount
        refresh()
    }

    private fun refresh() {
        centerView?.text = currentValue.toString()
        // The start button is enabled only above the minimum and the end button only below the
        // maximum, so clicks at a limit are blocked.
        updateButtonState(startView, currentValue > minValue)
        updateButtonState(endView, currentValue < maxValue)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.startView -> decrease()
            R.id.endView -> increase()
            else -> {
            }
        }
    }

    interface NumberChangeListener {
        fun onMaxReached(max: Int)
        fun onMinReached(min: Int)
        fun onIncrease(old: Int, new: Int)
        fun onDecrease(old: Int, new: Int)
    }

    companion object {
        val enabledColor = Color.parseColor("#333333")
        val disabledColor = Color.parseColor("#C8C9CC")
    }
}
