/*
 * Binds one employee's attendance card in the statistics list: the name with an optional job, a
 * clickable month-stats area, and a vertical stack of shift blocks, each holding its own stack of
 * punch rows. onBind runs the steps in order; bindShifts inflates one shift layout per shift, and
 * bindShiftView inflates one punch layout per punch inside it. Each container is cleared before it
 * is refilled, so a reused holder never keeps children from an earlier record. Clicks on the month
 * area and on punch photos go out through dispatchItemEvent with event codes 12 and 3.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.delegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceEmployeeRecord
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendancePunchDetail
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceShiftDetail
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item.StatisticsEmployeeItem
import java.util.Locale

class StatisticsEmployeeDelegate : BaseItemDelegate() {

    companion object {
        const val CARD_BACKGROUND_COLOR = "#FEF9F4"
        const val WHITE_COLOR = "#FFFFFF"
        /**
         * Each style is a (background color, text color) pair, destructured in that order by
         * bindPunchStatus; late and early use the same colors.
         */
        private val NEUTRAL_STATUS_STYLE = "#0d091E76" to "#5A6073"
        private val LATE_STATUS_STYLE = "#FFF5F5" to "#FC3F41"
        private val EARLY_STATUS_STYLE = "#FFF5F5" to "#FC3F41"
        private val MISSING_STATUS_STYLE = "#FFFAE8" to "#FF9F00"
    }

    override fun matchesItemType(data: IItem?, position: Int): Boolean {
        return data != null && data.getDataItemType() == 16
    }

    override fun matchesGroupType(data: IItem?, position: Int): Boolean {
        return data != null && data.getDataGroupType() == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_statistics_employee
    }

    override fun onBind(holder: ItemViewHolder?, data: IItem?, position: Int) {
        if (holder == null || data !is StatisticsEmployeeItem) return
        // An employee item with no record returns before any view is touched, so the holder keeps
        // whatever an earlier bind put there.
        val record = data.data ?: return
        bindCardBackground(holder)
        bindEmployeeName(holder, record)
        bindMonthStats(holder, data, record, position)
        bindShifts(holder, record, position)
    }

    fun bindCardBackground(holder: ItemViewHolder) {
        holder.getView<View>(R.id.cardRoot).background = ShapeDrawables.strokedDrawable(
            WHITE_COLOR,
            1F,
            CARD_BACKGROUND_COLOR,
            4F
        )
    }

    fun bindEmployeeName(holder: ItemViewHolder, record: AttendanceEmployeeRecord) {
        val employeeName = record.employeeName.nonEmptyOrDefault()
        // A blank job name counts as absent, so name N with job "  " shows just N, while job J
        // shows "N·J".
        val jobName = record.jobName?.takeIf { it.isNotBlank() }
        holder.getView<TextView>(R.id.nameView).text = if (jobName.isNullOrEmpty()) {
            employeeName
        } else {
            "$employeeName·$jobName"
        }
    }

    fun bindMonthStats(
        holder: ItemViewHolder,
        item: StatisticsEmployeeItem,
        record: AttendanceEmployeeRecord,
        position: Int
    ) {
        val monthStatsView = holder.getView<View>(R.id.monthStatsView)
        // The listener captures this bind's item, record and position, and each bind replaces it,
        // so a reused view reports only the latest record.
        monthStatsView.setOnClickListener {
            dispatchItemEvent(12, item, position, mapOf("data" to record))
        }
    }

    fun bindShifts(holder: ItemViewHolder, record: AttendanceEmployeeRecord, position: Int) {
        val shiftContainer = holder.getView<LinearLayout>(R.id.shiftContainer)
        val emptyView = holder.getView<TextView>(R.id.emptyView)
        val shifts = record.shiftDetailList
        // With a null or empty list, old shift views are dropped and the container collapses so
        // that only the empty-state view shows.
        if (shifts.isNullOrEmpty()) {
            shiftContainer.removeAllViews()
            shiftContainer.visibility = View.GONE
            emptyView.background = ShapeDrawables.solidDrawable(WHITE_COLOR, 2f)
            emptyView.visibility = View.VISIBLE
            return
        }

        shiftContainer.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        // Old children are removed even on the non-empty path; without this, shifts from a
        // previous bind would pile up above the new ones.
        shiftContainer.removeAllViews()
        val inflater = LayoutInflater.from(shiftContainer.context)
        // A 12dp Space goes before every shift except the first, so three shifts get two gaps and
        // none at the edges.
        shifts.forEachIndexed { index, shift ->
            if (index > 0) {
                shiftContainer.addView(
                    Space(shiftContainer.context),
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPxInt(12)
                    )
                )
            }
            // Inflated with attachToRoot false, so the container's layout params apply, and then
            // added explicitly once it has been bound.
            val shiftView = inflater.inflate(R.layout.item_statistics_shift, shiftContainer, false)
            shiftView.background = ShapeDrawables.solidDrawable(WHITE_COLOR, 2f)
            bindShiftView(inflater, shiftView, shift, record, position)
            shiftContainer.addView(shiftView)
        }
    }

    fun bindShiftView(
        inflater: LayoutInflater,
        shiftView: View,
        shift: com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceShiftDetail,
        record: AttendanceEmployeeRecord,
        position: Int
    ) {
        shiftView.findViewById<TextView>(R.id.shiftTitleView).text = buildShiftTitle(shift)
        // Only the shift name decides whether the info layout and divider show, so a shift with
        // just a time range still gets a title but hides both.
        val hasShiftInfo = shift.shiftName.isNullOrBlank().not()
        shiftView.findViewById<LinearLayout>(R.id.shiftInfoLayout).visibility =
            if (hasShiftInfo) View.VISIBLE else View.GONE
        shiftView.findViewById<View>(R.id.shiftDivider).visibility =
            if (hasShiftInfo) View.VISIBLE else View.GONE

        val punchContainer = shiftView.findViewById<LinearLayout>(R.id.punchContainer)
        punchContainer.removeAllViews()
        // A null punch list leaves the just-cleared container empty; punches are spaced the same
        // way shifts are.
        shift.punchDetailList?.forEachIndexed { index, punch ->
            if (index > 0) {
                punchContainer.addView(
                    Space(punchContainer.context),
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPxInt(12)
                    )
                )
            }
            val punchView = inflater.inflate(R.layout.item_statistics_punch, punchContainer, false)
            bindPunchView(punchView, punch, position)
            punchContainer.addView(punchView)
        }
    }

    fun bindPunchView(punchView: View, punch: AttendancePunchDetail, position: Int) {
        val statusView = punchView.findViewById<TextView>(R.id.statusView)
        bindPunchStatus(statusView, punch)
        punchView.findViewById<TextView>(R.id.timeView).text = formatPunchTime(punch.punchTime)

        val addressView = punchView.findViewById<TextView>(R.id.addressView)
        addressView.text = punch.address.nonBlankOrDefault("--")
        // The "--" fallback never shows, because a blank address hides the view.
        addressView.visibility = if (punch.address.isNullOrBlank()) View.GONE else View.VISIBLE

        val photoView = punchView.findViewById<ImageView>(R.id.photoView)
        val imageUrl = punch.image
        if (imageUrl.isNullOrBlank()) {
            photoView.visibility = View.GONE
            photoView.setImageDrawable(null)
        } else {
            photoView.visibility = View.VISIBLE
            DisplayUtils.roundCorners(photoView, DisplayUtils.dpToPx(2f))
            ImageLoader.displayImage(
                ImageRequest.Builder(photoView, imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.icon_upload_image_error)
                    .error(R.drawable.icon_upload_image_error)
                    .build()
            )
            // The event carries a null item and passes the image URL as "data", not the employee
            // record.
            photoView.setOnClickListener {
                dispatchItemEvent(3, null, position, mapOf("data" to imageUrl))
            }
        }
    }

    fun bindPunchStatus(statusView: TextView, punch: AttendancePunchDetail) {
        val (backgroundColor, textColor) = getStatusStyle(punch.status)
        // Every character goes on its own line so the label reads vertically; for example "AB"
        // becomes "A\nB".
        statusView.text = punch.statusText.nonEmptyOrDefault().toCharArray().joinToString("\n")
        statusView.setTextColor(Color.parseColor(textColor))
        statusView.background = ShapeDrawables.solidDrawable(backgroundColor, 4f)
    }

    fun buildShiftTitle(shift: AttendanceShiftDetail): String {
        val shiftName = shift.shiftName.orEmpty()
        val timeRange = shift.timeRange.orEmpty()
        // For example, name S with range R gives "S R", name only gives "S", and with neither the
        // title is an empty string.
        return when {
            shiftName.isNotEmpty() && timeRange.isNotEmpty() -> "$shiftName $timeRange"
            shiftName.isNotEmpty() -> shiftName
            else -> timeRange
        }
    }

    fun formatPunchTime(time: String?): String {
        if (time.isNullOrBlank()) return ""
        // Drops everything up to and including the first space and keeps at most five characters,
        // so "X 08:30:15" gives "08:30"; with no space the whole string is used, so "8:05" stays
        // "8:05".
        val normalized = time.substring(time.indexOf(' ').takeIf { it >= 0 }?.plus(1) ?: 0)
        return if (normalized.length >= 5) normalized.substring(0, 5) else normalized
    }

    fun getStatusStyle(status: String?): Pair<String, String> {
        // Uppercasing with Locale.ROOT lets "late" match "LATE" whatever the device locale is; a
        // null or unlisted status gets the neutral style.
        return when (status?.uppercase(Locale.ROOT)) {
            "LATE", "迟到" -> LATE_STATUS_STYLE
            "EARLY", "早退", "EARLY_LEAVE" -> EARLY_STATUS_STYLE
            "MISSING", "缺卡" -> MISSING_STATUS_STYLE
            else -> NEUTRAL_STATUS_STYLE
        }
    }
}
