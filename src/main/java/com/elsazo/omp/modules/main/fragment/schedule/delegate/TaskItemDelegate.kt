/*
 * Binds one task card in the schedule list, for items of type 1 in group 12, as TaskItem returns.
 * It fills the title, status, shop line and time range from nullable fields, each defaulting to
 * empty text. It then reads functionalTypeCode ("2" or "5") together with workType to pick the
 * left indicator colour, and together with status to pick the badge colours. Both colour choices
 * are built into rounded drawables through DrawableUtils.
 */
package com.elsazo.omp.modules.main.fragment.schedule.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.modules.main.fragment.schedule.model.TaskItem

class TaskItemDelegate : BaseItemDelegate() {

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 1
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 12
    }

    override fun getLayoutId(): Int {
        return R.layout.item_schedule_task
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        (item as? TaskItem)?.also { taskItem ->
            holder?.apply {
                val indicator = findViewById<View>(R.id.leftIndicator)
                val tvTitle = findViewById<TextView>(R.id.tvTitle)
                val tvWorkAddress = findViewById<TextView>(R.id.tvStoreAddress)
                val tvWorkTime = findViewById<TextView>(R.id.tvTime)
                val tvStatus = findViewById<TextView>(R.id.tvStatus)

                tvTitle.text = taskItem.workTypeName ?: ""
                tvStatus.text = taskItem.statusName ?: ""
                // The shop line is hidden whenever shopCode is null or blank, even if an address
                // is present.
                tvWorkAddress.text = "${taskItem.shopCode ?: ""} ${taskItem.shopAddress ?: ""}"
                tvWorkAddress.visibility = View.VISIBLE.takeUnless { taskItem.shopCode.isNullOrBlank() } ?: View.GONE
                // With both times missing the text is a lone "-".
                tvWorkTime.text = "${taskItem.startTime ?: ""}-${taskItem.endTime ?: ""}"

                // workType and status codes are read against functionalTypeCode, so the same
                // workType can map to different colours under "2" and "5".
                val text = taskItem.functionalTypeCode
                val workType = taskItem.workType
                val statusCode = taskItem.status

                // 左侧指示条颜色，按工作类型区分
                val indicatorColor = when {
                    // Branches are tried top to bottom and the first match wins: text "2" with
                    // workType "4" gives blue "#FF3A53FF", and text "2" with workType "3" falls to
                    // the grey default.
                    text == "2" && (workType == "1" || workType == "4") -> "#FF3A53FF"
                    // && binds tighter than ||, so each branch is "(code 2 case) or (code 5
                    // case)". For example, text "5" with workType "22" gives red "#FFFC3F41".
                    text == "2" && workType == "2" ||
                            text == "5" && (workType == "20" || workType == "22") -> "#FFFC3F41"
                    text == "2" && workType == "5" ||
                            text == "5" && setOf("12", "19", "21", "23").contains(workType) -> "#FF0AD388"
                    text == "2" && workType == "9" ||
                            text == "5" && setOf("16", "17", "18").contains(workType) -> "#FF34B3FF"
                    text == "2" && workType == "200" -> "#FF5D5FEF"
                    text == "5" && workType == "13" -> "#FFF46C21"
                    text == "5" && workType == "14" -> "#FFFF9F00"
                    else -> "#FF5A6073"
                }

                // 状态标签的文字色、填充色、外框色，按状态区分
                val (textFillColor, fillColor, strokeColor) = when {
                    // Text "2" with status "3" and text "5" with status "0" share the grey badge.
                    // Any unmatched pair gets a white fill with the "#FFBDBDE3" stroke.
                    text == "2" && statusCode == "3" || text == "5" && statusCode == "0" ->
                        Triple("#FF5A6073", "#FFF3F4FA", "#FFBBC0CF")
                    text == "2" && statusCode == "4" || text == "5" && statusCode == "1" ->
                        Triple("#FF3E3E85", "#FFE8EFFF", "#FFBDBDE3")
                    else -> Triple("#FF5A6073", "#FFFFFFFF", "#FFBDBDE3")
                }
                // The 2dp corner radius is shared by the time chip and the status badge.
                val radius = ScreenUtils.dpToPxInt(2)
                // The time chip's colours are fixed, whatever the task's status.
                tvWorkTime.background = DrawableUtils.createRoundStrokeDrawable(radius, 1, Color.parseColor("#FFBBC0CF"), Color.parseColor("#FFFFFFFF"))
                tvStatus.setTextColor(Color.parseColor(textFillColor))
                tvStatus.background = DrawableUtils.createRoundStrokeDrawable(radius, 1, Color.parseColor(strokeColor), Color.parseColor(fillColor))
                // Color.parseColor throws on a malformed string, and every value it receives here
                // is a literal #AARRGGBB constant.
                val indicatorColorExt: Int = Color.parseColor(indicatorColor)
                indicator.background = DrawableUtils.createRoundDrawable(ScreenUtils.dpToPxInt(10), indicatorColorExt)
            }
        }
    }
}
