/*
 * Fills one home-list card with an audit overview built from a HomeAuditOverviewItem. onBind looks
 * up every view, hides the top title row and the progress view, and styles the backgrounds. It
 * then switches between a rotating loading indicator and the content according to showLoading. The
 * card's detail entries are grouped by category id, and categories "1" to "4" each fill a fixed
 * region by the entry's index within its group, so entries past the handled indices are ignored.
 * Clicks and a refresh request leave through dispatchItemEvent with numeric codes.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.common.refresh.RotatingImageView
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeAuditOverviewItem
import com.elsazo.omp.modules.main.fragment.home.widget.CustomProgressView

class AuditOverviewDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        (holder.itemView.findViewById(R.id.loadingView) as RotatingImageView).apply {
            val layoutView: View = holder.itemView.findViewById(R.id.layoutView)
            val titleLayout: View = holder.itemView.findViewById(R.id.titleLayout)
            val titleView: TextView = holder.itemView.findViewById(R.id.titleView)
            val calendarLayout = holder.itemView.findViewById(R.id.calendarLayout) as View
            val calendarView = holder.itemView.findViewById(R.id.calendarView) as TextView
            val contentLayout: View = holder.itemView.findViewById(R.id.contentLayout)
            val title: TextView = holder.itemView.findViewById(R.id.title)
            val contentView: TextView = holder.itemView.findViewById(R.id.contentView)
            val subContentView: TextView = holder.itemView.findViewById(R.id.subContentView)
            val startTitle: TextView = holder.itemView.findViewById(R.id.startTitle)
            val startContent: TextView = holder.itemView.findViewById(R.id.startContent)
            val middleTitle: TextView = holder.itemView.findViewById(R.id.middleTitle)
            val middleContent: TextView = holder.itemView.findViewById(R.id.middleContent)
            val endTitle: TextView = holder.itemView.findViewById(R.id.endTitle)
            val endContent: TextView = holder.itemView.findViewById(R.id.endContent)
            val topTitleLayout: View = holder.itemView.findViewById(R.id.topTitleLayout)
            val topTitleView: TextView = holder.itemView.findViewById(R.id.topTitleView)
            // Set to GONE on every bind so a recycled holder does not keep the top row shown for
            // an earlier item; only a category "4" group makes it visible again.
            topTitleLayout.visibility = View.GONE
            val questionLayout: CustomProgressView = holder.itemView.findViewById(R.id.questionLayout)
            questionLayout.visibility = View.GONE
            // Builds a fresh drawable with 8dp rounded corners on every bind.
            layoutView.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(8), Color.WHITE)
            calendarLayout.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(22), Color.parseColor("#0d091e76"))
            // holder.adapterPosition is read when the click happens, not at bind time, so the
            // event carries the item's current position even if it has moved since.
            calendarLayout.setOnClickListener {
                dispatchItemEvent(6, item, holder.adapterPosition, null)
            }
            (item as? HomeAuditOverviewItem)?.run {
                // INVISIBLE rather than GONE keeps the content's layout space while the indicator
                // spins.
                if (showLoading) {
                    this@apply.visibility = View.VISIBLE
                    contentLayout.visibility = View.INVISIBLE
                    questionLayout.visibility = View.INVISIBLE
                    startAnimation()
                } else {
                    this@apply.visibility = View.INVISIBLE
                    contentLayout.visibility = View.VISIBLE
                    // The progress view is made visible here whether or not a category "4" group
                    // exists.
                    questionLayout.visibility = View.VISIBLE
                    stopAnimation()
                }
                titleView.text = cardItem.cardTitle.nonEmptyOrDefault()
                calendarView.text = timeContent
                // group the detail entries by their category id
                val map = cardItem?.tabDataStructureDetails?.groupBy { it.categoryId }
                // The title click handler is attached only when the details list is non-null; it
                // sends event 1 with a jump item built from the card's jump, isAuth and
                // thirdAuthUrl, at position 0.
                if (map != null) {
                    titleLayout.setOnClickListener {
                        dispatchItemEvent(1, MainBaseJumpItem.create(cardItem.jump, cardItem.isAuth, cardItem.thirdAuthUrl), 0, null)
                    }
                    for (entry in map) {
                        when (entry.key) {
                            "1" -> {
                                // Category "1": the first entry fills the headline title and
                                // content, and the second fills the sub line as title, a
                                // full-width colon, then content. For entries A/10 and B/5 the sub
                                // line reads "B：5". Any further entries are ignored.
                                entry.value.forEachIndexed { index, tabDetailItem ->
                                    when (index) {
                                        0 -> {
                                            title.text = tabDetailItem.title
                                            contentView.text = tabDetailItem.content
                                        }
                                        1 -> subContentView.text = tabDetailItem.title + "：" + tabDetailItem.content
                                    }
                                }
                            }
                            "2" -> {
                                // Category "2": the first three entries fill the start, middle and
                                // end columns in that order, each title and content passed through
                                // nonBlankOrDefault with "--"; a fourth entry or later is ignored.
                                entry.value.forEachIndexed { index, tabDetailItem ->
                                    when (index) {
                                        0 -> {
                                            startTitle.text = tabDetailItem.title.nonBlankOrDefault("--")
                                            startContent.text = tabDetailItem.content.nonBlankOrDefault("--")
                                        }
                                        1 -> {
                                            middleTitle.text = tabDetailItem.title.nonBlankOrDefault("--")
                                            middleContent.text = tabDetailItem.content.nonBlankOrDefault("--")
                                        }
                                        2 -> {
                                            endTitle.text = tabDetailItem.title.nonBlankOrDefault("--")
                                            endContent.text = tabDetailItem.content.nonBlankOrDefault("--")
                                        }
                                    }
                                }
                            }
                            "3" -> {
                                // Category "3": only the first entry is used, for the top row's
                                // text and a click that sends event 1 with that entry's own jump
                                // data. The row's visibility is not changed here, so it shows only
                                // if a category "4" group is also present.
                                entry.value.forEachIndexed { index, tabDetailItem ->
                                    when (index) {
                                        0 -> {
                                            topTitleView.text = tabDetailItem.title.nonBlankOrDefault("--")
                                            topTitleLayout.setOnClickListener {
                                                dispatchItemEvent(1, MainBaseJumpItem.create(tabDetailItem.jump, tabDetailItem.isAuth, tabDetailItem.thirdAuthUrl), 0, null)
                                            }
                                        }
                                    }
                                }
                            }
                            "4" -> {
                                // Each category "4" entry becomes one progress item, with its
                                // content parsed to an Int and 0 as the fallback argument; content
                                // "12" gives a count of 12.
                                val progressItems = entry.value.map {
                                    CustomProgressView.Item(
                                        title = it.title.nonEmptyOrDefault(),
                                        count = it.content.parseInt(0)
                                    )
                                }
                                // A group produced by groupBy is never empty, so this holds
                                // whenever category "4" is present. It then makes the progress
                                // view visible even while showLoading left it INVISIBLE.
                                if (progressItems.isNotEmpty()) {
                                    topTitleLayout.visibility = View.VISIBLE
                                    questionLayout.visibility = View.VISIBLE
                                    questionLayout.setData(progressItems)
                                }
                            }
                        }
                    }
                }
                // Event 2 is sent on every bind while isRefreshed is false, using the bind-time
                // position.
                if (!isRefreshed) {
                    dispatchItemEvent(2, item, position, null)
                }
            }
        }
    }

    /**
     * This delegate is selected by item type 22 here together with group type 1 below.
     */
    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 22
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_audit_overview_home
    }
}
