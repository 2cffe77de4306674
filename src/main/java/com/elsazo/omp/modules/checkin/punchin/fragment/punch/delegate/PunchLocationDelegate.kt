/*
 * Binds the punch location row: a date and clock taken from server time, a hint about which punch
 * comes next and its time limit, the location state with a refresh or punch button, and the
 * recorded start and end punch times with status icons. onBind reads everything from item.data
 * (the location) and item.punchInfoResponse. Taps are passed up through dispatchItemEvent with
 * codes 1 (punch), 2 (refresh location) and 7 (rules). The punch button is active only when the
 * location is complete and item.enable is true.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.TimeFormatter
import com.elsazo.omp.R
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.item.PunchInLocationItem
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.network.ServerTime

class PunchLocationDelegate : BaseItemDelegate() {

    companion object {

        /**
         * Compared with punchInStatus and punchOutStatus: an exact match shows the OK icon, and
         * any other non-blank value shows the error icon.
         */
        const val NORMAL_STATUS = "NORMAL"
    }

    /**
     * Lazy, so one white drawable with 2dp corners is created per delegate and shared by every row
     * it binds.
     */
    private val background by lazy {
        DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(2), Color.WHITE)
    }


    /**
     * Event 1 is attached to punchLayout only while punching is enabled.
     */
    private val punchClickListener = View.OnClickListener {
        dispatchItemEvent(1, null, 0, null)
    }

    /**
     * Event 2 is attached to the location icon only while no usable location exists.
     */
    private val refreshClickListener = View.OnClickListener {
        dispatchItemEvent(2, null, 0, null)
    }


    override fun getLayoutId(): Int =
        R.layout.item_punch_in_location


    /**
     * Both the item type and the group type must be 5 for this delegate to bind a row.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 5
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 5
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // A missing holder or an item of another class leaves the row unbound.
        if (holder == null || item !is PunchInLocationItem) {
            return
        }
        val rootLayout = holder.getView<View>(R.id.layoutView)
        val dateView = holder.getView<TextView>(R.id.dateView)
        val punchLayout = holder.getView<View>(R.id.punchLayout)
        val punchCountView = holder.getView<TextView>(R.id.punchCountView)
        val punchTimeHintView = holder.getView<TextView>(R.id.punchTimeHintView)
        val clockView = holder.getView<TextView>(R.id.clockView)
        val locationIconView = holder.getView<ImageView>(R.id.locationIconView)
        val addressView = holder.getView<TextView>(R.id.addressView)
        val rulesView = holder.getView<TextView>(R.id.rulesView)
        val punchInfoLayout = holder.getView<View>(R.id.punchInfoLayout)
        val workStartTimeTv = holder.getView<TextView>(R.id.workStartTimeTv)
        val workStartStatusIcon = holder.getView<ImageView>(R.id.workStartStatusIcon)
        val workEndTimeTv = holder.getView<TextView>(R.id.workEndTimeTv)
        val workEndStatusIcon = holder.getView<ImageView>(R.id.workEndStatusIcon)

        rootLayout.background = background

        setDateTime(dateView, clockView)
        bindPunchHint(item, punchCountView, punchTimeHintView)
        bindLocation(item, locationIconView, addressView, punchLayout)

        // 打卡规则
        rulesView.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View) {
                dispatchItemEvent(7, null, 0, null)
            }
        })
        // The rules link is shown only when a current shift exists.
        rulesView.isVisible = item.punchInfoResponse?.currentShift != null

        // 打卡时间和状态
        punchInfoLayout.isInvisible = item.punchInfoResponse?.punchMode == "1" && item.punchInfoResponse?.currentShift == null

        val workStartTime = item.punchInfoResponse?.punchInTime
        val errorIconId = R.drawable.icon_punch_error
        //上班
        if (!workStartTime.isNullOrBlank()) {
            // For example, "上班" followed by the formatted time. A blank status hides the icon even
            // when a time exists.
            workStartTimeTv.text = "上班" + TimeFormatter.formatPunchTime(workStartTime)
            with(item.punchInfoResponse?.punchInStatus) {
                if (isNullOrBlank()) {
                    workStartStatusIcon.isGone = true
                } else {
                    val isOk = NORMAL_STATUS == this
                    workStartStatusIcon.isVisible = true
                    workStartStatusIcon.setImageResource(if (isOk) R.drawable.icon_punch_ok else errorIconId)
                }
            }
        } else {
            workStartTimeTv.text = "上班"
            workStartStatusIcon.isGone = true
        }
        //下班
        val workEndTime = item.punchInfoResponse?.punchOutTime
        if (!workEndTime.isNullOrBlank()) {
            workEndTimeTv.text = "下班" + TimeFormatter.formatPunchTime(workEndTime)
            with(item.punchInfoResponse?.punchOutStatus) {
                if (isNullOrBlank()) {
                    workEndStatusIcon.isGone = true
                } else {
                    val isOk = NORMAL_STATUS == this
                    workEndStatusIcon.isVisible = true
                    workEndStatusIcon.setImageResource(if (isOk) R.drawable.icon_punch_ok else errorIconId)
                }
            }
        } else {
            workEndTimeTv.text = "下班"
            workEndStatusIcon.isGone = true
        }

    }

    private fun setDateTime(dateView: TextView, clockView: TextView) {
        // 日期
        val curTime = ServerTime.getServerTimeMillis().toString()
        val week = curTime.formatTimestamp("EEEE")
        val date = curTime.formatTimestamp("yyyy.MM.dd '周'")
        // Drops the first two characters of the full weekday name and appends the rest after the
        // literal 周 that ends the date pattern.
        val showDate = date + week.substring(2)
        dateView.text = showDate

        // 时钟
        clockView.text = curTime.formatTimestamp("HH:mm:ss")
    }

    private fun bindLocation(
        item: PunchInLocationItem,
        locationIconView: ImageView,
        addressView: TextView,
        punchLayout: View
    ) {
        // 位置图标
        val location = item.data
        // All four checks must pass: a non-null location, valid coordinates (null longitude or
        // latitude are checked as 0.0), a non-blank address and a non-blank shopId.
        val hasLocation = location != null
                && Location.isValidLongitudeLatitude(location.longitude ?: 0.0, location.latitude ?: 0.0)
                && location.address.isNullOrBlank().not()
                && location.shopId.isNullOrBlank().not()
        // The icon is enabled only when the location is missing, because only then does it act as
        // a refresh button.
        locationIconView.isEnabled = !hasLocation

        val resId = if (hasLocation) R.drawable.icon_punch_in_location else R.drawable.icon_refresh
        locationIconView.setImageResource(resId)
        locationIconView.setOnClickListener((if (hasLocation) null else refreshClickListener))

        // 地址
        addressView.text = if (hasLocation) item.data?.address.nonBlankOrDefault("--") else "未获取定位信息"
        // 有定位且可打卡时才能打卡
        val punchEnable = hasLocation && (item.enable == true)
        val bgId =
            if (punchEnable) R.drawable.punch_in_location_enable_new else R.drawable.punch_in_location_disable_new
        punchLayout.setBackgroundResource(bgId)
        punchLayout.isEnabled = punchEnable
        // Removing the listener when disabled means taps on the grey button never send event 1.
        punchLayout.setOnClickListener(if (punchEnable) punchClickListener else null)
    }

    private fun bindPunchHint(
        item: PunchInLocationItem,
        punchCountView: TextView,
        punchTimeHintView: TextView
    ) {
        // 第几次打卡
        val punchCount = item.punchInfoResponse?.hasPunchIn
        // hasPunchIn true gives the clock-out label; false or null gives the clock-in label.
        if(punchCount == true){
            punchCountView.text = "下班打卡"
        }else{
            punchCountView.text = "上班打卡"
        }

        // 提示文案
        val workStartTime: String? = item.punchInfoResponse?.currentShift?.workStartTime
        val workEndTime: String? = item.punchInfoResponse?.currentShift?.workEndTime
        // The hint is hidden when either shift time is missing, even though only one of them is
        // shown.
        if (workStartTime.isNullOrBlank() || workEndTime.isNullOrBlank()) {
            punchTimeHintView.isGone = true
        } else {
            //需要打卡
            val showString = if (punchCount ==  true) {
                //下班
                val punchTime = workEndTime.nonEmptyOrDefault()
                buildString {
                    append("请")
                    append(punchTime)
                    append("后打卡")
                }
            } else {
                //上班
                val punchTime = workStartTime.nonEmptyOrDefault()
                buildString { // 请09:00前打卡
                    append("请")
                    append(punchTime)
                    append("前打卡")
                }
            }
            punchTimeHintView.text = showString
            // Visibility is set explicitly because the same view may have been hidden when an
            // earlier item was bound to it.
            punchTimeHintView.isVisible = true
        }
    }
}
