/*
 * Binds a home card that shows four figures, each with a day-over-day and a week-over-week rate.
 * onBind reads up to four detail entries from the card, parses each entry's extra JSON into a
 * BICoreData, and fills one fixed group of views per slot. buildRateText turns each rate into
 * colored text. The arrow click and the not-yet-refreshed check both go out through
 * dispatchItemEvent: code 1 carries a MainBaseJumpItem and code 2 carries the item itself.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeBICoreDataItem

class HomeBiCoreDelegate : BaseItemDelegate() {

    /**
     * Prefixes put before each rate; their length marks where the colored span in buildRateText
     * starts.
     */
    private val dayLabel = "日环比"
    private val weekLabel = "周同比"

    private fun onArrowClick(item: IItem, view: View?) {
        // The cast is unchecked, but onBind only wires this click inside its MainBaseItem branch,
        // so the item passed here has already passed that test.
        val mainBaseItem = item as MainBaseItem
        // Event code 1 carries a jump built from the card's jump target, auth flag and third-party
        // auth URL, with position fixed at 0.
        dispatchItemEvent(
            1, MainBaseJumpItem.create(
                mainBaseItem.cardItem.jump,
                mainBaseItem.cardItem.isAuth,
                mainBaseItem.cardItem.thirdAuthUrl
        ), 0, null)
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val titleView = holder.getView<TextView>(R.id.titleView)
        val arrowView = holder.getView<ImageView>(R.id.arrowView)

        val emptyLayout = holder.getView<View>(R.id.emptyLayout)

        val saleTitleView = holder.getView<TextView>(R.id.saleTitleView)
        val saleView = holder.getView<TextView>(R.id.saleView)
        val saleDayView = holder.getView<TextView>(R.id.saleDayView)
        val saleWeekView = holder.getView<TextView>(R.id.saleWeekView)

        val incomeTitleView = holder.getView<TextView>(R.id.incomeTitleView)
        val incomeView = holder.getView<TextView>(R.id.incomeView)
        val incomeDayView = holder.getView<TextView>(R.id.incomeDayView)
        val incomeWeekView = holder.getView<TextView>(R.id.incomeWeekView)

        val orderTitleView = holder.getView<TextView>(R.id.orderTitleView)
        val orderView = holder.getView<TextView>(R.id.orderView)
        val orderDayView = holder.getView<TextView>(R.id.orderDayView)
        val orderWeekView = holder.getView<TextView>(R.id.orderWeekView)

        val priceTitleView = holder.getView<TextView>(R.id.priceTitleView)
        val priceView = holder.getView<TextView>(R.id.priceView)
        val priceDayView = holder.getView<TextView>(R.id.priceDayView)
        val priceWeekView = holder.getView<TextView>(R.id.priceWeekView)

        // The rounded white background is rebuilt on every bind, with 8 dp converted to pixels.
        holder.getView<View>(R.id.layoutView).background =
            DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(8), Color.WHITE)

        // Because of the safe cast, a non-MainBaseItem, a missing card, or a null or empty detail
        // list all count as empty, so the empty layout shows in each of those cases.
        if((item as? MainBaseItem)?.cardItem?.tabDataStructureDetails.isNullOrEmpty()) {
            emptyLayout.visibility = View.VISIBLE
        } else {
            emptyLayout.visibility = View.GONE
        }

        (item as? MainBaseItem)?.let {
            //卡片名称
            titleView.text = it.cardItem?.cardTitle?.nonEmptyOrDefault()
            // Exactly four slots are filled. getOrNull leaves a slot with placeholders when the
            // list has fewer entries, and entries past index 3 are ignored.
            for (i in 0 until 4) {
                val item = it.cardItem?.tabDataStructureDetails?.getOrNull(i)
                // A missing entry, or extra JSON that fastjson cannot parse or convert, yields
                // null here, so that slot falls back to "--" values and "日环比 --" style rates
                // instead of failing the bind.
                val core = try {
                    item?.let { JSON.parseObject(it.extra).toJavaObject(HomeBICoreDataItem.BICoreData::class.java) }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    null
                }
                when (i) {
                    0 -> {
                        // Only slot 0 gives its title an explicit "--" fallback; slots 1 to 3 use
                        // nonEmptyOrDefault's own default.
                        saleTitleView.text = core?.dataName.nonBlankOrDefault("--")
                        saleView.text = core?.data.nonBlankOrDefault("--")
                        saleDayView.text = buildRateText(dayLabel, core?.daySequential)
                        saleWeekView.text = buildRateText(weekLabel, core?.weekSequential)
                    }
                    1 -> {
                        incomeTitleView.text = core?.dataName.nonEmptyOrDefault()
                        incomeView.text = core?.data.nonBlankOrDefault("--")
                        incomeDayView.text = buildRateText(dayLabel, core?.daySequential)
                        incomeWeekView.text = buildRateText(weekLabel, core?.weekSequential)
                    }
                    2 -> {
                        orderTitleView.text = core?.dataName.nonEmptyOrDefault()
                        orderView.text = core?.data.nonBlankOrDefault("--")
                        orderDayView.text = buildRateText(dayLabel, core?.daySequential)
                        orderWeekView.text = buildRateText(weekLabel, core?.weekSequential)
                    }
                    3 -> {
                        priceTitleView.text = core?.dataName.nonEmptyOrDefault()
                        priceView.text = core?.data.nonBlankOrDefault("--")
                        priceDayView.text = buildRateText(dayLabel, core?.daySequential)
                        priceWeekView.text = buildRateText(weekLabel, core?.weekSequential)
                    }
                }
            }
            // Here item is the onBind parameter, not the loop's detail entry, whose scope ends
            // with the for body.
            arrowView.setOnClickListener { view -> onArrowClick(item, view) }
            //列表是否刷新过
            if (!it.isRefreshed) {
                // Code 2 is sent on every bind for as long as isRefreshed stays false.
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    /**
     * Returns the prefix plus a signed percent, with only the part after the prefix colored, or
     * the prefix plus " --" when rate is null or blank. The parsed number only picks the sign and
     * the color; the digits shown are the raw string. For example, "3.5" gives "日环比+3.5%" with the
     * span from index 3 to 8. "-2" gives "日环比-2%" in the other color, and its minus sign comes
     * from the string itself.
     */
    private fun buildRateText(prefix: String, rate: String?): SpannableString {
        rate.takeIf { it.isNullOrBlank().not() }?.parseDouble(0.0)?.let {
            val ratioColor = if (it >= 0.0) {
                Color.parseColor("#FFFC3F41")
            } else {
                Color.parseColor("#FF0AD388")
            }
            val content = if (it >= 0.0) {
                "$prefix+${rate}%"
            } else {
                "$prefix" + "$rate%"
            }
            val ss = SpannableString(content)
            try {
                val start = prefix.length
                val end = content.length
                // SPAN_EXCLUSIVE_INCLUSIVE makes text appended at the end take the color too; the
                // catch keeps a bad range from failing the bind.
                ss.setSpan(ForegroundColorSpan(ratioColor), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return ss
        }

        return SpannableString("$prefix --")
    }

    /**
     * Null items never match; otherwise type code 21 selects this delegate, together with group
     * code 1 below.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        item ?: return false

        return item.getDataItemType() == 21
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        item ?: return false

        return item.getDataGroupType() == 1
    }

    override fun getLayoutId(): Int = R.layout.item_home_bi_core_data
}
