/*
 * Renders one material entry as a white rounded card whose colours depend on how close the entry's
 * invalid time is to now. The adapter picks this delegate for items with item type -1 and group
 * type 10, then inflates the layout from getLayoutId and calls onBind. onBind parses the invalid
 * time and sorts it into one of four states: expired, expiring within 30 minutes, later today, or
 * a later day. It uses isSameDay to separate the last two states, then colours the title, the tag,
 * the time labels and the bottom strip. Tapping the card dispatches item event 1 with the item and
 * its position.
 */
package com.elsazo.omp.modules.main.fragment.material.delegate

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.parseDateToMillis
import com.elsazo.omp.base.kt.parseLong
import com.elsazo.omp.modules.main.fragment.material.model.MaterialItem
import java.util.Calendar

class MaterialItemDelegate : BaseItemDelegate() {
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == -1
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 10
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {

        val layoutView = holder.getView<View>(R.id.layoutView)
        val titleView = holder.getView<TextView>(R.id.titleView)
        val lineView = holder.getView<View>(R.id.lineView)
        val tagView = holder.getView<TextView>(R.id.tagView)
        val openTimeShowStrView = holder.getView<TextView>(R.id.startView)
        val invalidTimeShowStrView = holder.getView<TextView>(R.id.endView)
        val bottomLayout = holder.getView<View>(R.id.bottomLayout)


        // Set before the type check below, so even a non-MaterialItem still gets the white card
        // background.
        layoutView.background = DrawableUtils.createRoundDrawable(8.dpToPxInt(), Color.WHITE)

        // Anything other than a MaterialItem with non-null data stops the bind here, leaving the
        // text and colours from the previous item bound to this holder.
        val dataItem = (item as? MaterialItem)?.data ?: return

        val currentTime = System.currentTimeMillis()

        // invalidTime is parsed in the pattern "yyyy-MM-dd HH:mm:ss", and parseLong(0) turns the
        // result into the millisecond value compared below.
        val materialTime = dataItem.invalidTime.parseDateToMillis("yyyy-MM-dd HH:mm:ss")
            .parseLong(0)

        // 30 × 60 × 1000 = 1,800,000 ms, which is the near-expiry window.
        val thirtyMinutesLater = currentTime + (30 * 60 * 1000)


        // Each colour starts as white, and each branch overrides only what it needs. statusColor
        // stays white except in the later-day case, so in the other states the title text is white
        // on a coloured title bar.
        var statusColor = Color.WHITE
        var borderColor = Color.WHITE
        var backBorderColor = Color.WHITE
        var background = 0
        var isReturnDifferences = false

        // Example with now at 10:00: an invalid time of 09:59 is expired; 10:20 falls inside the
        // window and shows yellow; 11:00 on the same day shows gray; 09:00 tomorrow takes the
        // later-day branch.
        if (materialTime < currentTime) {
            //时间过期
            backBorderColor = Color.parseColor("#F53D3F")
            borderColor = Color.parseColor("#5F0708")
            background = R.drawable.bg_gradient_material_red
        } else if (materialTime < thirtyMinutesLater) {
            //临近过期
            backBorderColor = Color.parseColor("#FF9500")
            borderColor = Color.parseColor("#5E3D06")
            background = R.drawable.bg_gradient_material_yellow
        } else {
            //正常
            if (!isSameDay(materialTime, currentTime)) {
                //跨天
                statusColor = Color.parseColor("#5A6073")
                borderColor = Color.parseColor("#9BA3B2")
                isReturnDifferences = true

            } else {
                backBorderColor = Color.parseColor("#5A6073")
                borderColor = Color.parseColor("#191C27")

                background = R.drawable.bg_gradient_material_gray
            }
        }

        titleView.text = dataItem.materialName.nonBlankOrDefault()
        titleView.setTextColor(statusColor)
        tagView.text = dataItem.materialSaveStandard.nonBlankOrDefault()

        // The divider line and the white bottom strip with bottom-rounded corners appear only for
        // the later-day state. Every other state fills the bottom strip with that state's gradient
        // resource.
        if (isReturnDifferences) {
            lineView.visibility = View.VISIBLE
            tagView.setTextColor(statusColor)
            bottomLayout.background = DrawableUtils.createCornerDrawable(
                0, 0,
                8.dpToPxInt(),
                8.dpToPxInt(),
                Color.WHITE, Paint.Style.FILL
            )
        } else {
            lineView.visibility = View.GONE
            tagView.setTextColor(borderColor)
            bottomLayout.setBackgroundResource(background)
        }
        // The title bar has only its top corners rounded, so together with the bottom strip it
        // forms the card's rounded outline.
        titleView.background = DrawableUtils.createCornerDrawable(
            8.dpToPxInt(), 8.dpToPxInt(),
            0, 0,
            backBorderColor, Paint.Style.FILL
        )

        invalidTimeShowStrView.text = dataItem.invalidTimeShowStr.nonBlankOrDefault()
        invalidTimeShowStrView.setTextColor(borderColor)

        openTimeShowStrView.text = dataItem.openTimeShowStr.nonBlankOrDefault()
        openTimeShowStrView.setTextColor(borderColor)

        layoutView.setOnClickListener {
            dispatchItemEvent(1, item, position, null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_material
    }


    /**
     * Both timestamps are converted with Calendar.getInstance, which uses the device's default
     * time zone. Two times on the same calendar day there count as the same day even if they are
     * only minutes apart across midnight in another zone.
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = timestamp1
        val cal2 = Calendar.getInstance()
        cal2.timeInMillis = timestamp2
        return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }
}
