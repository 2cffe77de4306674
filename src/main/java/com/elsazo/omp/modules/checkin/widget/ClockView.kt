/*
 * A TextView that shows wall-clock time as elapsedRealtime plus a stored offset, so setTime can
 * shift the shown time without touching the system clock. A self-posting runnable ticks once per
 * second, but only while start has been called, the window is visible and the view is shown.
 * refreshTicking rechecks these each time one of them changes. Each tick redraws the text and then
 * notifies the listener.
 */
package com.elsazo.omp.modules.checkin.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.IllegalFormatException
import java.util.Locale

class ClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnClockTickListener {
        fun onClockTick(view: ClockView)
    }

    /**
     * Reposts itself every 1000 ms; the ticking check ends the chain once refreshTicking has
     * turned ticking off.
     */
    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            if (ticking) {
                displayTime(SystemClock.elapsedRealtime())
                dispatchTick()
                postDelayed(this, 1000)
            }
        }
    }

    private var customFormat: SimpleDateFormat? = null
    private var running = false
    private var timeFormat: SimpleDateFormat
    private var timeOffset: Long
    private var ticking = false
    private var formatFailed = false
    private var lastTickTime = 0L
    private var format: String? = null
    private var clockTickListener: OnClockTickListener? = null
    private var windowVisible = false

    init {
        timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        // Example: wall time 1,000,000 and elapsed 400,000 give offset 600,000, so a later elapsed
        // of 401,000 shows 1,001,000.
        timeOffset = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        displayTime(SystemClock.elapsedRealtime())
    }
    /**
     * @return 获取当前时间（通过偏移量计算得出）
     */
    val currentTimeMillis: Long
        get() = timeOffset + SystemClock.elapsedRealtime()

    fun getOnClockTickListener(): OnClockTickListener? {
        return clockTickListener
    }

    fun setOnClockTickListener(listener: OnClockTickListener) {
        clockTickListener = listener
    }

    fun setFormat(format: String?) {
        this.format = format
        // A null format only clears the stored string, and any earlier customFormat stays in use.
        if (format != null) {
            customFormat = SimpleDateFormat(format, Locale.getDefault())
        }
    }

    private fun dispatchTick() {
        clockTickListener?.onClockTick(this)
    }

    fun start() {
        running = true
        refreshTicking()
    }

    fun stop() {
        running = false
        refreshTicking()
    }

    fun refreshTicking() {
        val tick = windowVisible && running && isShown
        // Acts only on a change of state, so repeated calls while ticking never post a second
        // runnable chain.
        if (tick != ticking) {
            if (tick) {
                displayTime(SystemClock.elapsedRealtime())
                dispatchTick()
                // Draws the first tick at once, then starts the one-second chain.
                postDelayed(tickRunnable, 1000)
            } else {
                removeCallbacks(tickRunnable)
            }
            ticking = tick
        }
    }

    @Synchronized
    private fun displayTime(time: Long) {
        lastTickTime = time
        val t = timeOffset + time
        // The default pattern is formatted first, so if the custom format throws, the text falls
        // back to HH:mm:ss.
        var timeText: String = timeFormat.format(Date(t))
        try {
            val custom = customFormat
            if (custom != null) {
                timeText = custom.format(Date(t)) ?: ""
            }
        } catch (ex: IllegalFormatException) {
            if (!formatFailed) {
                formatFailed = true
            }
        }
        text = timeText
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing this forces ticking off and removes the pending runnable.
        windowVisible = false
        refreshTicking()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        refreshTicking()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        windowVisible = visibility == VISIBLE
        refreshTicking()
    }

    fun setTime(time: Long) {
        // Sets the offset so that currentTimeMillis returns time right now, then redraws at once
        // instead of waiting for the next tick.
        timeOffset = time - SystemClock.elapsedRealtime()
        dispatchTick()
        displayTime(SystemClock.elapsedRealtime())
    }
}
