/*
 * Binds a home-screen card that shows a title, an action link and two side-by-side completion
 * summaries, each with a ring progress view. onBind reads the card's first two
 * tabDataStructureDetails entries and parses each entry's extra JSON into AchievementData. Entry 0
 * fills the start slot and entry 1 fills the end slot. Tapping the action view goes through
 * onActionClick, which dispatches a jump item built from the card's jump fields. Each bind with
 * isRefreshed false also dispatches event 2 with the item and viewType.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.widget.CircleProgressView
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeAchievementItem

class HomeAchievementDelegate : BaseItemDelegate() {

    /**
     * This is only wired from onBind after the safe cast has succeeded, so the hard cast does not
     * fail on that path. It sends event 1 with a MainBaseJumpItem built from the card's jump,
     * isAuth and thirdAuthUrl, not the item itself, and a fixed position of 0.
     */
    private fun onActionClick(item: IItem, view: View) {
        val t = item as HomeAchievementItem
        dispatchItemEvent(
            1,
            MainBaseJumpItem.create(t.cardItem.jump, t.cardItem.isAuth, t.cardItem.thirdAuthUrl),
            0,
            null
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder, item: IItem, viewType: Int) {
        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
        val actionView = holder.itemView.findViewById<TextView>(R.id.actionView)
        val startLayout = holder.itemView.findViewById<View>(R.id.startLayout)
        val startCircleView = holder.itemView.findViewById<CircleProgressView>(R.id.startCircleView)
        val startRationOfCompletionView = holder.itemView.findViewById<TextView>(R.id.startRationOfCompletionView)
        val startCompletedView = holder.itemView.findViewById<TextView>(R.id.startCompletedView)
        val startTimeCycleView = holder.itemView.findViewById<TextView>(R.id.startTimeCycleView)
        val startTargetView = holder.itemView.findViewById<TextView>(R.id.startTargetView)
        val endLayout = holder.itemView.findViewById<View>(R.id.endLayout)
        val endCircleView = holder.itemView.findViewById<CircleProgressView>(R.id.endCircleView)
        val endRationOfCompletionView = holder.itemView.findViewById<TextView>(R.id.endRationOfCompletionView)
        val endCompletedView = holder.itemView.findViewById<TextView>(R.id.endCompletedView)
        val endTimeCycleView = holder.itemView.findViewById<TextView>(R.id.endTimeCycleView)
        val endTargetView = holder.itemView.findViewById<TextView>(R.id.endTargetView)
        // Backgrounds are rebuilt on every bind: one 8dp rounded white card and two 8dp rounded
        // tinted slot panels.
        layoutView.background = DrawableUtils.createRoundDrawable(
            dpToPxInt(8), Color.WHITE
        )
        startLayout.background = DrawableUtils.createRoundDrawable(
            dpToPxInt(8), Color.parseColor("#0d091e76")
        )
        endLayout.background = DrawableUtils.createRoundDrawable(
            dpToPxInt(8), Color.parseColor("#0d091e76")
        )
        val t = item as? HomeAchievementItem
        t?.let {
            titleView.text = it.cardItem.cardTitle.nonEmptyOrDefault()
            // Inside this listener, it is the clicked View, so onActionClick receives the view and
            // not the item.
            actionView.setOnClickListener {
                onActionClick(item, it)
            }
            val extra = it.cardItem.extra
            // The action label comes only from a moreAction key in extra. A null or empty extra, a
            // missing key or unparsable JSON leaves actionView's existing text untouched, and
            // parse errors are only printed.
            if (extra != null && extra.isNotEmpty()) {
                try {
                    JSON.parseObject(extra).getString("moreAction")?.let {
                        actionView.text = it.nonEmptyOrDefault()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Slots are filled by position. A missing entry, or an extra that fails to parse,
            // leaves achievementData null. The slot then shows "--", the fixed placeholder string,
            // an empty target and zero progress.
            for (i in 0 until 2) {
                val cardDataItem = it.cardItem?.tabDataStructureDetails?.getOrNull(i)
                val achievementData = cardDataItem?.let { it ->
                    try {
                        JSON.parseObject(it.extra).toJavaObject(HomeAchievementItem.AchievementData::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                if (i == 0) {
                    // The ratio is shown verbatim with a percent sign, so "45.5" displays as
                    // 45.5%. A non-numeric value such as "abc" still displays as abc%, while its
                    // progress falls back to 0.
                    startRationOfCompletionView.text = if (achievementData?.rationOfCompletion.isNullOrBlank()) "--" else "${achievementData?.rationOfCompletion}%"
                    startCompletedView.text = achievementData?.completed.nonBlankOrDefault("暂无数据")
                    startTimeCycleView.text = achievementData?.timeCycle.nonEmptyOrDefault()
                    if (achievementData?.target.isNullOrBlank()) {
                        startTargetView.text = ""
                    } else {
                        startTargetView.text = "目标：${achievementData?.target}"
                    }
                    // The progress value is the ratio times 100, truncated to Int: "45.5" gives
                    // 4550 and "80" gives 8000.
                    val progress = achievementData?.rationOfCompletion?.toFloatOrNull() ?: 0f
                    startCircleView.setProgress((progress * 100).toInt())
                } else if (i == 1) {
                    endRationOfCompletionView.text = if (achievementData?.rationOfCompletion.isNullOrBlank()) "--" else "${achievementData?.rationOfCompletion}%"
                    endCompletedView.text = achievementData?.completed.nonBlankOrDefault("暂无数据")
                    endTimeCycleView.text = achievementData?.timeCycle.nonEmptyOrDefault()
                    if (achievementData?.target.isNullOrBlank()) {
                        endTargetView.text = ""
                    } else {
                        endTargetView.text = "目标：${achievementData?.target}"
                    }
                    val progress = achievementData?.rationOfCompletion?.toFloatOrNull() ?: 0f
                    endCircleView.setProgress((progress * 100).toInt())
                }
            }
            // isRefreshed is not changed here, so every bind while it is false dispatches event 2
            // again with the item and viewType.
            if (!it.isRefreshed) {
                dispatchItemEvent(2, item, viewType, null)
            }
        }
    }

    override fun matchesItemType(item: IItem, viewType: Int): Boolean {
        return item.dataItemType == 19
    }

    override fun matchesGroupType(item: IItem, viewType: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_achievement_home
    }

}
