/*
 * Binds the two-tab switcher row in the statistics list, keeping the selection in the item's
 * selectTab (0 for left, 1 for right). onBind styles both tabs from that value and wires clicks.
 * Clicking the unselected tab writes the new value into the item, restyles both tabs at once and
 * dispatches event -1. Clicking the tab that is already selected does nothing.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.delegate

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item.StatisticsTabItem

class StatisticsTabDelegate : BaseItemDelegate() {

    /**
     * Created once per delegate and shared by every holder it binds.
     */
    private val tabBackground = DrawableUtils.createRoundDrawable(
        DisplayUtils.dpToPxInt(15),
        Color.parseColor("#1a7c8aa1")
    )

    override fun matchesItemType(data: IItem?, position: Int): Boolean {
        return data != null && data.getDataItemType() == 9
    }

    override fun matchesGroupType(data: IItem?, position: Int): Boolean {
        return data != null && data.getDataGroupType() == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_statistics_tabs
    }

    override fun onBind(holder: ItemViewHolder?, data: IItem?, position: Int) {
        if (holder == null || data !is StatisticsTabItem) return
        val tabLayout = holder.getView<View>(R.id.tabLayout)
        if (data.showTab.not()) {
            // INVISIBLE rather than GONE, so the row keeps its height when the tabs are hidden.
            tabLayout.visibility = View.INVISIBLE
            return
        }
        tabLayout.visibility = View.VISIBLE
        tabLayout.background = tabBackground

        val leftView = holder.getView<TextView>(R.id.leftView)
        val rightView = holder.getView<TextView>(R.id.rightView)
        // Any selectTab other than 0 styles the right tab as selected.
        updateTabStyles(leftView, rightView, data.selectTab == 0)
        bindTabClicks(leftView, rightView, data, position)
    }

    fun bindTabClicks(
        leftView: TextView,
        rightView: TextView,
        data: StatisticsTabItem,
        position: Int
    ) {
        leftView.setOnClickListener {
            // The guard skips both the event and the restyle when the tab is already selected, so
            // repeated taps do not dispatch again.
            if (data.selectTab != 0) {
                data.selectTab = 0
                updateTabStyles(leftView, rightView, true)
                dispatchItemEvent(-1, data, position, null)
            }
        }
        rightView.setOnClickListener {
            if (data.selectTab != 1) {
                data.selectTab = 1
                updateTabStyles(leftView, rightView, false)
                dispatchItemEvent(-1, data, position, null)
            }
        }
    }

    /**
     * Always gives the two tabs opposite states, so exactly one of them looks selected.
     */
    fun updateTabStyles(leftView: TextView, rightView: TextView, selectLeft: Boolean) {
        applyTabStyle(leftView, selectLeft)
        applyTabStyle(rightView, selectLeft.not())
    }

    fun applyTabStyle(tabView: TextView, selected: Boolean) {
        tabView.textSize = 12F
        tabView.setTextColor(Color.parseColor(if (selected) "#191C27" else "#5A6073"))
        tabView.setTypeface(if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        if (selected) {
            tabView.setBackgroundResource(R.drawable.bg_statistics_tab_background)
        } else {
            // Clearing the background lets the shared row background show behind the unselected
            // tab.
            tabView.background = null
        }
    }
}
