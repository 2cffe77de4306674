/*
 * Lists employees in a RecyclerView. Each row shows the name, job and phone, followed by a strip
 * of per-day punch cells that is rebuilt on every bind. The adapter takes a fixed employee list
 * and a RecycledViewPool, caps that pool's cache for employee rows, and binds each row through
 * EmployeeViewHolder.bind. bind clears the row's day container, then inflates one
 * item_attendance_day cell and a 1dp-wide divider for each day record. It fills each cell in
 * nearly the same format as PunchAttendanceAdapter and borrows that adapter's colour constants.
 * Short shifts are detected by the holder's own isShortShift, which adds a day when the out time
 * is not after the in time.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.adapter

import android.app.AlarmManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.text.toSpanned
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.PunchDayData
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.PunchEmployeeCalendarData
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.PunchEmployeeData

/**
 * 员工打卡记录列表
 */
class PunchEmployeeAdapter(
    private val employees: List<PunchEmployeeData>,
    private val sharedPool: RecyclerView.RecycledViewPool, // 共享复用池
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * This is the only type getItemViewType returns; onCreateViewHolder throws for any other
         * value.
         */
        const val VIEW_TYPE_EMPLOYEE = 1
        const val VIEW_TYPE_OTHER = 2

        // 时间格式
        const val TIME_PATTERN = "HH:mm"

        // <4小时判定阈值
        const val SHORT_SHIFT_MS = AlarmManager.INTERVAL_HOUR * 4
    }

    /**
     * The limit is set on the pool passed in, so it applies to every RecyclerView sharing that
     * pool. It allows at most 20 cached employee rows.
     */
    init {
        // 设置Pool的max size（在adapter初始化时）
        sharedPool.setMaxRecycledViews(VIEW_TYPE_EMPLOYEE, 20)
    }

    override fun getItemCount(): Int {
        // Both branches return the list size, so an empty list gives 0 rows.
        return if (employees.isEmpty()) 0 else employees.size
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_EMPLOYEE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPLOYEE -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_punch_employee, parent, false)
                EmployeeViewHolder(itemView)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Holders of any other type are left unbound; only EmployeeViewHolder is ever created here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmployeeViewHolder -> holder.bind(employees[position])
        }
    }

    inner class EmployeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The views are looked up once per holder and reused across binds.
         */
        val headerLayout: View = itemView.findViewById(R.id.headerLayout)
        val dayContainer: LinearLayout = itemView.findViewById(R.id.dayContainer)
        val nameView = itemView.findViewById<TextView>(R.id.nameView)
        val phoneView = itemView.findViewById<TextView>(R.id.phoneView)

        fun bind(punchEmployeeData: PunchEmployeeData) {
            // The header background is loaded from resources again on every bind.
            headerLayout.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_punch_attendance_left_record
            )

            // 设置姓名和岗位
            if (punchEmployeeData.jobName.isNullOrEmpty().not()) {
                // With a job, the name reads "name·job". With a null or empty job, only the name
                // is shown. Both the name and the phone go through nonEmptyOrDefault.
                nameView.text =
                    "${punchEmployeeData.employeeName.nonEmptyOrDefault()}·${punchEmployeeData.jobName}"
            } else {
                nameView.text = punchEmployeeData.employeeName.nonEmptyOrDefault()
            }

            // 设置手机号
            phoneView.text = punchEmployeeData.mobilePhone.nonEmptyOrDefault()


            // A null record list is treated as having no days, which leaves the container empty.
            val dailyRecords = punchEmployeeData.exportCalendarRecordDetailVoList ?: emptyList()
            // Clearing first is required because a recycled holder still holds the previous
            // employee's cells. Without it, cells would pile up across binds.
            dayContainer.removeAllViews()
            // The colour and width are computed once per bind and shared by every divider in the
            // row.
            val dateDividerColor = "#E8EBF3".toColorInt()
            val dividerWidth = 1.dpToPxInt()
            // This counter supplies the 1-based day number. It counts every record, including
            // isAfterDay ones, so the record order must match calendar order.
            var dayIndex = 0
            // 生成日期视图
            dailyRecords.forEach { record ->
                dayIndex += 1
                // Inflated with dayContainer as the parent for layout params but not attached;
                // addView below attaches it. A month of 30 records produces 60 children: 30 cells
                // and 30 dividers.
                val dayItemView = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_attendance_day, dayContainer, false)
                // 获取子控件
                val dayNumberTv: TextView = dayItemView.findViewById(R.id.dayView)
                val dayDetailTv: TextView = dayItemView.findViewById(R.id.clockTimeView)

                dayNumberTv.text = "$dayIndex"
                // 设置日期数字和详情到子视图中
                if (record.isAfterDay) {
                    // Future days keep their number but show no detail.
                    dayDetailTv.text = ""
                } else {
                    // size only decides where separators go. A null detail list leaves the cell
                    // empty.
                    val size = record.exportRecordDetailVoList?.size ?: 0
                    val spanBuilder = SpannableStringBuilder()
                    // Unlike PunchAttendanceAdapter, a null or blank shiftName skips the header
                    // line, so the entry starts directly with the in time.
                    record.exportRecordDetailVoList?.forEachIndexed { index, it ->
                        if (!it.shiftName.isNullOrBlank()) {
                            val spanHead =
                                ForegroundColorSpan(PunchAttendanceAdapter.TEXT_COLOR_GRAY.toColorInt())
                            val start = spanBuilder.length
                            spanBuilder.append("(${it.shiftName})")
                            spanBuilder.append("\n")
                            // Every segment is appended at the end with SPAN_INCLUSIVE_EXCLUSIVE,
                            // so later text never inherits an earlier segment's colour.
                            spanBuilder.setSpan(
                                spanHead,
                                start,
                                spanBuilder.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // A null in time shows orange 缺卡. An empty string is not null, so it shows
                        // as nothing, and isShortShift still ignores it.
                        if (it.punchInTime == null) {
                            val spanIn =
                                ForegroundColorSpan(PunchAttendanceAdapter.COLOR_ORANGE.toColorInt())
                            val startIn = spanBuilder.length
                            spanBuilder.append("缺卡")
                            spanBuilder.setSpan(
                                spanIn,
                                startIn,
                                spanBuilder.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            val spanIn =
                                ForegroundColorSpan(PunchAttendanceAdapter.TEXT_COLOR_GRAY.toColorInt())
                            val startIn = spanBuilder.length
                            spanBuilder.append("${it.punchInTime}")
                            spanBuilder.setSpan(
                                spanIn,
                                startIn,
                                spanBuilder.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        val spanSep =
                            ForegroundColorSpan(PunchAttendanceAdapter.TEXT_COLOR_GRAY.toColorInt())
                        val startSep = spanBuilder.length
                        spanBuilder.append("—")
                        spanBuilder.setSpan(
                            spanSep,
                            startSep,
                            spanBuilder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        if (it.punchOutTime == null) {
                            val spanOut =
                                ForegroundColorSpan(PunchAttendanceAdapter.COLOR_ORANGE.toColorInt())
                            val startOut = spanBuilder.length
                            spanBuilder.append("缺卡")
                            spanBuilder.setSpan(
                                spanOut,
                                startOut,
                                spanBuilder.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            val spanOut =
                                ForegroundColorSpan(PunchAttendanceAdapter.TEXT_COLOR_GRAY.toColorInt())
                            val startOut = spanBuilder.length
                            spanBuilder.append("${it.punchOutTime}")
                            spanBuilder.setSpan(
                                spanOut,
                                startOut,
                                spanBuilder.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // Never true when either time is null or empty, so an entry showing 缺卡
                        // never also carries the short-shift line.
                        if (isShortShift(it.punchInTime, it.punchOutTime)) {
                            val spanHead =
                                ForegroundColorSpan(PunchAttendanceAdapter.COLOR_ORANGE_RED.toColorInt())
                            val start = spanBuilder.length
                            spanBuilder.append("\n")
                            spanBuilder.append("<4小时")
                            spanBuilder.setSpan(
                                spanHead,
                                start,
                                spanBuilder.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // Two newlines leave a blank line between shifts, where
                        // PunchAttendanceAdapter uses only one.
                        if (index != size - 1) {
                            spanBuilder.append("\n")
                            spanBuilder.append("\n")
                        }
                    }
                    // Converts the builder into an immutable Spanned for the cell's TextView.
                    val spannedString = spanBuilder.toSpanned()
                    dayDetailTv.text = spannedString
                }
                dayContainer.addView(dayItemView)

                // A divider follows every cell, including the last one. It is 1dp wide and matches
                // the container's height.
                val divider = View(dayItemView.context).apply {
                    setBackgroundColor(dateDividerColor)
                }
                val dividerParams = LinearLayout.LayoutParams(
                    dividerWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                dayContainer.addView(divider, dividerParams)
            }
        }

        /**
         * 上班时间不早于下班时间时视为跨天
         */
        fun isCrossMidnight(punchInMillis: Long?, punchOutMillis: Long?): Boolean =
            punchInMillis != null && punchOutMillis != null && punchInMillis >= punchOutMillis

        /**
         * 计算上班时长（计算  < 4小时的时长）
         */
        private fun isShortShift(punchInTime: String?, punchOutTime: String?): Boolean {
            // Times that are null or empty cannot be measured, so the shift is not treated as
            // short.
            if (punchInTime.isNullOrEmpty() || punchOutTime.isNullOrEmpty()) return false

            // Only hour and minute are parsed, so the date of each punch plays no part.
            val inMillis = DateUtils.parseMillis(punchInTime, TIME_PATTERN)

            val outMillis = DateUtils.parseMillis(punchOutTime, TIME_PATTERN)

            // This isCrossMidnight returns false for null inputs instead of treating them as zero.
            // Both values here are non-null Longs from parseMillis, though, so the outcome matches
            // PunchAttendanceAdapter. Example: 23:30 to 02:00 is not later, so one day is added,
            // giving 2.5 hours, which is flagged.
            val actualOutMillis = if (isCrossMidnight(inMillis, outMillis)) {
                outMillis + AlarmManager.INTERVAL_DAY
            } else {
                outMillis
            }

            // Exactly four hours, for example 13:00 to 17:00, is not below SHORT_SHIFT_MS and is
            // not flagged. Equal in and out times count as 24 hours.
            val durationMillis = actualOutMillis - inMillis

            // 计算工时是否小于4
            return durationMillis < SHORT_SHIFT_MS
        }
    }
}
