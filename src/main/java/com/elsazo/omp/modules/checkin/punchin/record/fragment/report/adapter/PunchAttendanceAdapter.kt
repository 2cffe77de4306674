/*
 * Renders one cell per day of an attendance calendar in a RecyclerView, each cell showing a day
 * number and a coloured multi-line summary of that day's shift punches. setData replaces the
 * backing list and redraws every row. onBindViewHolder passes each PunchEmployeeCalendarData and
 * its position to DayViewHolder.bind, which sets the backgrounds, derives the day number from the
 * position and builds the detail text. In that text a missing punch is shown in orange, and an
 * orange-red line is added when isShortShift finds a worked span under four hours.
 * PunchEmployeeAdapter also reads the colour constants in the companion, so changing them changes
 * both lists.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.adapter

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.text.toSpanned
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.PunchDayData
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.PunchEmployeeCalendarData

class PunchAttendanceAdapter : RecyclerView.Adapter<PunchAttendanceAdapter.DayViewHolder>() {

    /**
     * Backing list owned by the adapter. setData adds the caller's entries into it, so later
     * structural changes to the caller's list are not seen until setData is called again.
     */
    private val items = mutableListOf<PunchEmployeeCalendarData>()

    companion object {
        const val VIEW_TYPE_DAY = 1

        // 颜色常量
        const val TEXT_COLOR_GRAY = "#5A6073"      // 打卡文字颜色
        const val SHADOW_COLOR = "#0d091e76"
        const val COLOR_RED = "#FC3F41"
        const val COLOR_ORANGE = "#FF9F00"         // 缺卡颜色
        const val COLOR_ORANGE_RED = "#FD571F"     // <4小时颜色（橙红）
        const val COLOR_LIGHT_ORANGE = "#FFF2E8"
        const val COLOR_WHITE = "#FFFFFF"
        const val TIME_PATTERN = "HH:mm"
        // Four hours in milliseconds, since AlarmManager.INTERVAL_HOUR is one hour in ms.
        // isShortShift flags durations strictly below this value.
        const val SHORT_SHIFT_MS = AlarmManager.INTERVAL_HOUR * 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_attendance_day, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val data = items[position]
        // The position also serves as the day index; see setDayNumber.
        holder.bind(data, position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * A null list clears the calendar. notifyDataSetChanged rebinds every row because the whole
     * list is replaced without any diff.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<PunchEmployeeCalendarData>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so onCreateViewHolder ignores viewType.
        return VIEW_TYPE_DAY
    }

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dayView: TextView = itemView.findViewById(R.id.dayView)
        val clockTimeView: TextView = itemView.findViewById(R.id.clockTimeView)

        /**
         * Both drawables are built once per holder and reassigned on each bind, so a recycled
         * holder does not allocate new ones. The two differ only in their last colour argument.
         */
        val clockBackground = DrawableUtils.createRoundStrokeDrawable(
            0,
            1,
            Color.parseColor("#FFE8EBF3"),
            Color.parseColor("#0D091E76")
        )

        val dayBackground = DrawableUtils.createRoundStrokeDrawable(
            0,
            1,
            Color.parseColor("#FFE8EBF3"),
            Color.parseColor("#FFFFFFFF")
        )

        fun bind(data: PunchEmployeeCalendarData, position: Int) {
            // 设置背景
            dayView.background = dayBackground
            clockTimeView.background = clockBackground

            // 更新内容
            setDayNumber(position)
            setDetailText(data)
        }

        @SuppressLint("SetTextI18n")
        fun setDayNumber(index: Int) {
            // The day number is the position plus one, so position 0 shows 1. The list must
            // therefore hold one entry per day, in calendar order, starting from day 1.
            dayView.text = "${index + 1}"
        }

        fun setDetailText(data: PunchEmployeeCalendarData) {
            // Days marked isAfterDay get empty detail text. The text is still set explicitly so
            // that a recycled view does not keep a previous day's punches.
            if (data.isAfterDay) {
                clockTimeView.text = ""
            } else {
                // size is used only to avoid a trailing newline after the last shift. A null list
                // gives 0 and an empty builder, so the cell shows empty text.
                val size = data.exportRecordDetailVoList?.size ?: 0
                val spanBuilder = SpannableStringBuilder()
                // Each shift becomes a grey "(shiftName)" line, then in—out, with either time
                // replaced by orange 缺卡 when it is null, then an optional orange-red "<4小时" line.
                // Example: shift A with in 09:00 and out null renders "(A)", a newline, then
                // "09:00—缺卡".
                data.exportRecordDetailVoList?.forEachIndexed { index, it ->
                    val spanHead =
                        ForegroundColorSpan(TEXT_COLOR_GRAY.toColorInt())
                    val start = spanBuilder.length
                    spanBuilder.append("(${it.shiftName})")
                    spanBuilder.append("\n")
                    // Each segment is appended at the end and then spanned from its recorded
                    // start. Because of SPAN_INCLUSIVE_EXCLUSIVE, later appends fall outside the
                    // earlier span, so each colour covers only its own segment.
                    spanBuilder.setSpan(spanHead, start, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    if (it.punchInTime == null) {
                        val spanIn = ForegroundColorSpan(COLOR_ORANGE.toColorInt())
                        val startTime = spanBuilder.length
                        spanBuilder.append("缺卡")
                        spanBuilder.setSpan(spanIn, startTime, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else {
                        val spanIn = ForegroundColorSpan(TEXT_COLOR_GRAY.toColorInt())
                        val startIn = spanBuilder.length
                        spanBuilder.append("${it.punchInTime}")
                        spanBuilder.setSpan(spanIn, startIn, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    val spanSep = ForegroundColorSpan(TEXT_COLOR_GRAY.toColorInt())
                    val startSep = spanBuilder.length
                    spanBuilder.append("—")
                    spanBuilder.setSpan(spanSep, startSep, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    if (it.punchOutTime == null) {
                        val spanOut = ForegroundColorSpan(COLOR_ORANGE.toColorInt())
                        val startOut = spanBuilder.length
                        spanBuilder.append("缺卡")
                        spanBuilder.setSpan(spanOut, startOut, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else {
                        val spanOut = ForegroundColorSpan(TEXT_COLOR_GRAY.toColorInt())
                        val startOut = spanBuilder.length
                        spanBuilder.append("${it.punchOutTime}")
                        spanBuilder.setSpan(spanOut, startOut, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    // Evaluated on the raw strings. It returns false when either time is null or
                    // empty, so a missing punch never also gets the short-shift line. An empty,
                    // non-null time renders as blank text rather than 缺卡.
                    if (isShortShift(it.punchInTime, it.punchOutTime)) {
                        val spanHead =
                            ForegroundColorSpan(COLOR_ORANGE_RED.toColorInt())
                        val start = spanBuilder.length
                        // The newline lies inside the span's range, so the flag appears on its own
                        // line below the times.
                        spanBuilder.append("\n")
                        spanBuilder.append("<4小时")
                        spanBuilder.setSpan(spanHead, start, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    // Separates shifts with a single line break. With two shifts there is exactly
                    // one newline between the first shift's last line and the second shift's
                    // header.
                    if (index != size - 1) {
                        spanBuilder.append("\n")
                    }
                }
                // Converts the builder into an immutable Spanned before handing it to the
                // TextView.
                val spannedString = spanBuilder.toSpanned()
                clockTimeView.text = spannedString
            }
        }

        /**
         * 上下班均缺卡
         */
        fun isBothPunchMissing(data: PunchDayData): Boolean =
            data.punchInTime == null && data.punchOutTime == null

        /**
         * 上班时间不早于下班时间时视为跨天
         */
        fun isCrossMidnight(punchInMillis: Long?, punchOutMillis: Long?): Boolean =
            (punchInMillis ?: 0L) >= (punchOutMillis ?: 0L)

        /**
         * 已上班打卡但缺下班卡
         */
        fun isMissingPunchOut(data: PunchDayData): Boolean =
            data.punchInTime != null && data.punchOutTime == null

        /**
         * 计算上班时长（计算  < 4小时的时长）
         */
        fun isShortShift(punchInTime: String?, punchOutTime: String?): Boolean {
            // Times that are null or empty cannot be measured, so the shift is not treated as
            // short.
            if (punchInTime.isNullOrEmpty() || punchOutTime.isNullOrEmpty()) return false

            // Both times are parsed with the "HH:mm" pattern, so only hour and minute matter and
            // the date of the shift plays no part.
            val inMillis = DateUtils.parseMillis(punchInTime, TIME_PATTERN)

            val outMillis = DateUtils.parseMillis(punchOutTime, TIME_PATTERN)

            // When the out time is not later than the in time, the shift is taken to end on the
            // next day and one day is added. Examples: 22:00 to 01:00 gives 3 hours and is
            // flagged; 09:00 to 18:00 gives 9 hours and is not; equal times give 24 hours and are
            // not. isCrossMidnight's null-to-zero default never applies here, because parseMillis
            // yields non-null Longs.
            val actualOutMillis = if (isCrossMidnight(inMillis, outMillis)) {
                outMillis + AlarmManager.INTERVAL_DAY
            } else {
                outMillis
            }

            // The check below is strict, so exactly four hours (for example 08:00 to 12:00) is not
            // flagged.
            val durationMillis = actualOutMillis - inMillis

            // 计算工时是否小于4
            return durationMillis < SHORT_SHIFT_MS
        }
    }
}
