/*
 * Binds a ranking card made of columns, one for each entry in the "categories" array of the card's
 * extra JSON. Each column shows the category title, an optional tag, an optional "more" button,
 * and the card entries whose categoryId equals that category's id. The first three entries are
 * marked with medal icons. Columns and rows are reused from earlier binds, inflated only when
 * missing, and surplus ones are hidden, so a recycled holder keeps its views. Clicks on "more" or
 * on a row dispatch jump event 1.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizRankingItem
import com.elsazo.omp.modules.main.fragment.homebiz.style.HomeBizStyle

/**
 * 主页 排行榜代理类
 */
class HomeBizRankingDelegate : HomeBizBaseDelegate() {
    companion object {
        /**
         * Medal drawables for ranks one to three, indexed by a row's position within its column.
         */
        private val RANK_ICONS = intArrayOf(
            R.drawable.icon_rank_first,
            R.drawable.icon_rank_second,
            R.drawable.icon_rank_third,
        )
    }
    private val viewType: Int = 102
    override fun getLayoutId(): Int = R.layout.item_home_biz_ranking
    override fun getItemType(): Int = viewType
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val data = item as? HomeBizRankingItem ?: return
        applyCardBackground(holder, data)
        // Asks for a refresh with event 2, but still binds whatever data the card already holds.
        if (!data.isRefreshed) dispatchItemEvent(2, data, position, null)
        val cardItem = data.cardItem ?: return
        val columnsView = holder.itemView.findViewById<LinearLayout>(R.id.columnsView)
        // A missing or unparseable extra becomes null, which leads to the no-categories branch
        // below.
        val extraObj = runCatching { JSON.parseObject(cardItem.extra) }.getOrNull()
        val categories = extraObj?.getJSONArray("categories") //分类集合
        val tabDataList = cardItem.tabDataStructureDetails ?: emptyList()
        // With no categories, every column is hidden and nothing else is bound.
        if (categories.isNullOrEmpty()) {
            for (i in 0 until columnsView.childCount) { columnsView.getChildAt(i).visibility = View.GONE }
            return
        }
        val columnSize = categories.size
        for (i in 0 until columnSize) {
            val catObj = categories.getJSONObject(i) ?: continue
            // A missing id or title falls back to an empty string. A missing tag or jump stays
            // null and hides the tag view or the more button below.
            val catId = catObj.getString("id") ?: ""
            val catTitle = catObj.getString("title") ?: ""
            val catLevel = catObj.getString("tag")
            val jumpPath = catObj.getString("jump")

            // 复用已有的列视图，不足时新建
            val columnView = if (i < columnsView.childCount) {
                columnsView.getChildAt(i).apply { visibility = View.VISIBLE }
            } else {
                LayoutInflater.from(columnsView.context)
                    .inflate(R.layout.item_home_biz_ranking_column, columnsView, false)
                    .also { columnsView.addView(it) }
            }

            // Any tag other than NEW, including null, gets the HOT background.
            val bgRes = when (catLevel) {
                "HOT" -> R.drawable.bg_home_biz_ranking_hot
                "NEW" -> R.drawable.bg_home_biz_ranking_new
                else -> R.drawable.bg_home_biz_ranking_hot
            }
            columnView.setBackgroundResource(bgRes)
            // Each column after the first gets an 8dp start margin. The first column is always the
            // child at index 0 and never receives one.
            if (i > 0) {
                val lp = columnView.layoutParams as LinearLayout.LayoutParams
                lp.marginStart = DisplayUtils.dpToPxInt(8)
                columnView.layoutParams = lp
            }
            columnView.findViewById<TextView>(R.id.categoryTitleView).text = catTitle
            val tagView = columnView.findViewById<TextView>(R.id.tagView)
            if (!catLevel.isNullOrBlank()) {
                tagView.visibility = View.VISIBLE
                tagView.text = catLevel
                tagView.setTextColor(HomeBizStyle.getLevelColor(catLevel))
            } else {
                tagView.visibility = View.GONE
            }

            val moreView = columnView.findViewById<ImageView>(R.id.moreView)
            if (!jumpPath.isNullOrBlank()) {
                moreView.visibility = View.VISIBLE
                moreView.setOnClickListener { view -> onMoreClick(jumpPath, view) }
            } else {
                moreView.visibility = View.GONE
                moreView.setOnClickListener(null)
            }

            val rankListView = columnView.findViewById<LinearLayout>(R.id.rankListView)
            val emptyView = columnView.findViewById<TextView>(R.id.emptyView)
            // Entries are grouped by exact match of categoryId to the category id and keep their
            // list order. An entry matching no category appears in no column.
            val rankItems = tabDataList.filter { it.categoryId == catId }
            if (rankItems.isEmpty()) {
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.GONE
            }
            for (j in rankItems.indices) {
                val rankItem = rankItems[j]
                val rowView = if (j < rankListView.childCount) {
                    rankListView.getChildAt(j).apply { visibility = View.VISIBLE }
                } else {
                    LayoutInflater.from(rankListView.context)
                        .inflate(R.layout.item_home_biz_ranking_row, rankListView, false)
                        .also { rankListView.addView(it) }
                }

                val rankBgView = rowView.findViewById<ImageView>(R.id.rankBgView)
                // Only the first three rows get a medal. With five entries, rows 0 to 2 show icons
                // and rows 3 and 4 hide the image view.
                if (j < 3) {
                    rankBgView.visibility = View.VISIBLE
                    rankBgView.setImageResource(RANK_ICONS[j])
                } else {
                    rankBgView.visibility = View.GONE
                }
                rowView.findViewById<TextView>(R.id.nameView).text = rankItem.title.nonEmptyOrDefault()

                val rankJump = rankItem.jump
                // The listener is cleared when there is no jump, so a reused row does not keep an
                // earlier entry's click.
                if (!rankJump.isNullOrBlank()) {
                    rowView.setOnClickListener { view -> onRankItemClick(rankJump, view) }
                } else {
                    rowView.setOnClickListener(null)
                }
            }

            val rankChildCount = rankListView.childCount
            // Rows left over from a column that had more entries before are hidden, not removed.
            for (j in rankItems.size until rankChildCount) {
                rankListView.getChildAt(j).visibility = View.GONE
            }
        }

        val columnChildCount = columnsView.childCount
        // Whole columns are hidden the same way when the category count has shrunk.
        for (i in columnSize until columnChildCount) {
            columnsView.getChildAt(i).visibility = View.GONE
        }
    }

    /**
     * Both click handlers send event 1 with a jump item whose second argument is 0 and third is
     * null, always at position 0.
     */
    private fun onMoreClick(jump: String, view: View) {
        dispatchItemEvent(1, MainBaseJumpItem.create(jump, 0, null), 0, null)
    }

    private fun onRankItemClick(jump: String, view: View) {
        dispatchItemEvent(1, MainBaseJumpItem.create(jump, 0, null), 0, null)
    }
}
