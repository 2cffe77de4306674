/*
 * Binds a qualification card. It asks for a refresh if the card is not yet refreshed, sets the
 * title and the card's jump click, then fills a list of rows that each show a name, a colored
 * state tag and a date. The list container is reused across binds: rows sit at even child indices
 * and spacer views at odd ones. Children are inflated only when missing, and leftovers are hidden
 * rather than removed. Each row's tag colors come from a "state" key parsed out of that entry's
 * extra JSON.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizQualificationItem
import com.elsazo.omp.modules.main.fragment.homebiz.style.HomeBizStyle

/**
 * 资质信息列表代理类
 * 用于展示资质信息列表，包含名称、状态和日期。
 */
class HomeBizQualificationDelegate : HomeBizBaseDelegate() {

    /**
     * Values of the "state" key in a row's extra JSON. STATE_EXCEPTION is also the fallback when
     * that key is absent or the JSON cannot be parsed.
     */
    companion object {
        const val STATE_NORMAL = "1"
        const val STATE_EXCEPTION = "2"
    }

    /**
     * Type id returned by getItemType. The ranking delegate uses 102.
     */
    private val viewType: Int = 121

    override fun getLayoutId(): Int = R.layout.item_home_biz_qualification

    override fun getItemType(): Int = viewType

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val bizItem = item as? HomeBizQualificationItem ?: return
        applyCardBackground(holder, bizItem)

        // 尚未刷新的卡片请求刷新
        if (!bizItem.isRefreshed) {
            // Event 2 carries the item and its adapter position. Binding still continues below,
            // and the empty view shows until isRefreshed becomes true.
            dispatchItemEvent(2, bizItem, position, null)
        }

        val cardDataItem = bizItem.cardItem ?: return
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
        val listView = holder.itemView.findViewById<LinearLayout>(R.id.listView)
        val emptyView = holder.itemView.findViewById<View>(R.id.emptyView)
        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)

        layoutView.background = ShapeDrawables.solidDrawable(color = "#F5F8FF", cornerRadius = 8f)
        titleView.text = (cardDataItem.cardTitle).nonEmptyOrDefault()
        bindJumpClick(holder, bizItem)

        val tabDetailList = cardDataItem.tabDataStructureDetails ?: emptyList()
        // The list appears only for refreshed cards with at least one entry. Every other case
        // falls to the empty view.
        when {
            bizItem.isRefreshed && tabDetailList.isNotEmpty() -> {
                emptyView.visibility = View.GONE
                listView.visibility = View.VISIBLE

                val size = tabDetailList.size
                tabDetailList.forEachIndexed { index, detailItem ->
                    // 从第二个开始添加分割线
                    val dividerIndex = if (index > 0) index * 2 - 1 else -1
                    if (index > 0) {
                        if (dividerIndex < listView.childCount) {
                            listView.getChildAt(dividerIndex).visibility = View.VISIBLE
                        } else {
                            // A plain View 8dp wide serves as the spacer. It is appended just
                            // before the row it precedes, which keeps the alternating order
                            // intact.
                            val divider = View(listView.context)
                            val layoutParams = ViewGroup.LayoutParams(DisplayUtils.dpToPxInt(8), ViewGroup.LayoutParams.WRAP_CONTENT)
                            divider.layoutParams = layoutParams
                            listView.addView(divider)
                        }
                    }
                    val rowIndex = if (index == 0) 0 else index * 2
                    // Reused rows are made visible again because an earlier bind may have hidden
                    // them.
                    val child = if (rowIndex < listView.childCount) {
                        listView.getChildAt(rowIndex).apply { visibility = View.VISIBLE }
                    } else {
                        LayoutInflater.from(listView.context).inflate(R.layout.item_home_biz_qualification_row, listView, false).also {
                            listView.addView(it)
                        }
                    }

                    val bgView = child.findViewById<View>(R.id.itemBgView)
                    bgView.background = ShapeDrawables.solidDrawable(color = "#FFFFFF", cornerRadius = 8f)

                    val titleView = child.findViewById<TextView>(R.id.nameView)
                    titleView.text = detailItem.title.nonEmptyOrDefault()

                    // A null or malformed extra yields null instead of throwing, so the row falls
                    // back to STATE_EXCEPTION colors.
                    val rowExtra = runCatching { JSON.parseObject(detailItem.extra) }.getOrNull()
                    val state = rowExtra?.getString("state") ?: STATE_EXCEPTION

                    val stateView = child.findViewById<TextView>(R.id.stateView)
                    val content = detailItem.content.nonEmptyOrDefault()
                    stateView.text = content
                    stateView.setTextColor(HomeBizStyle.getTagColor(state))
                    stateView.background = ShapeDrawables.strokedDrawable(strokeColor = HomeBizStyle.getLineColor(state), strokeWidth = .5f, backgroundColor = HomeBizStyle.getCardBackgroundColor(state), cornerRadius = 2f)
                    // INVISIBLE rather than GONE keeps the tag's space in the row when there is no
                    // text.
                    stateView.visibility = if (content.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    val dateView = child.findViewById<TextView>(R.id.dateView)
                    dateView.text = detailItem.subContent.nonBlankOrDefault("--")
                }

                // Hides what a longer earlier list left behind. With three entries the last used
                // child is 4, so children from 5 on are hidden.
                val starIndex = if (size == 0) 0 else size * 2 - 1
                for (i in starIndex until listView.childCount) {
                    listView.getChildAt(i).visibility = View.GONE
                }
            }
            else -> {
                emptyView.visibility = View.VISIBLE
                listView.visibility = View.GONE
                // Children are hidden, not removed, so the next non-empty bind can reuse them.
                for (i in 0 until listView.childCount) {
                    listView.getChildAt(i).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets or clears the card click on every bind. Clearing matters because a recycled holder may
     * still carry a listener for an earlier item.
     */
    fun bindJumpClick(holder: ItemViewHolder, item: HomeBizQualificationItem) {
        val jump = item.cardItem?.jump
        if (!jump.isNullOrBlank()) {
            holder.itemView.setOnClickListener { view -> onJumpClick(item, view) }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    /**
     * 点击资质跳转
     */
    private fun onJumpClick(item: HomeBizQualificationItem, view: View) {
        // Sends event 1 with a jump item built from the card's jump, isAuth and thirdAuthUrl. The
        // position is always 0.
        val cardDataItem = item.cardItem ?: return
        dispatchItemEvent(1, MainBaseJumpItem.create(cardDataItem.jump, cardDataItem.isAuth, cardDataItem.thirdAuthUrl), 0, null)
    }
}
