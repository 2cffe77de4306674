/*
 * Binds a HomeFlexFourItem (item type 23, group 1) into a white rounded card. The card holds a
 * title, an optional subtitle read from the card's JSON extra, a FourFlexNewView filled from
 * tabDataStructureDetails and an optional jump icon. While showLoading is set, a spinning
 * RotatingImageView is shown and the FourFlexNewView is INVISIBLE, so it keeps its space. A tap on
 * an entry dispatches event 1 with the item and the entry index. A tap on the jump icon instead
 * dispatches event 1 with a MainBaseJumpItem. Binding an item not yet refreshed dispatches event
 * 2.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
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
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.common.refresh.RotatingImageView
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeFlexFourItem
import com.elsazo.omp.modules.main.fragment.home.widget.FourFlexNewView

class FlexFourHomeDelegate : BaseItemDelegate() {

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 23
    }
    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 1
    }

    /**
     * Items that are not a HomeFlexFourItem are skipped entirely, so the recycled views keep what
     * they last showed.
     */
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        (item as? HomeFlexFourItem)?.let { it ->
            holder.getView<View>(R.id.layoutView).background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(8), Color.WHITE)
            val titleView = holder.getView<TextView>(R.id.titleView)
            titleView.text = it.cardItem.cardTitle.nonEmptyOrDefault()
            val actionView = holder.getView<ImageView>(R.id.actionView)
            val subtitleView = holder.getView<TextView>(R.id.subtitleView)
            // The subtitle is hidden first so that a recycled holder does not keep an earlier
            // item's subtitle. Only a non-blank subTitle reveals it.
            subtitleView.visibility = View.GONE
            it.cardItem.extra?.let { extra ->
                if (extra.isNotBlank()) {
                    // Malformed JSON, or an extra that is not a JSON object, throws. The exception
                    // is caught, so the card still binds without a subtitle.
                    try {
                        // For example, extra {"subTitle":"Today"} shows Today. A missing key gives
                        // null, and the subtitle stays hidden.
                        JSON.parseObject(extra).getString("subTitle")?.let { text ->
                            if (text.isNotBlank()) {
                                subtitleView.text = text
                                subtitleView.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            val flexView = holder.getView<FourFlexNewView>(R.id.flexView)
            val loadingView = holder.getView<RotatingImageView>(R.id.loadingView)
            // The animation is started or stopped on every bind, along with the visibility switch.
            if (it.showLoading) {
                loadingView.visibility = View.VISIBLE
                flexView.visibility = View.INVISIBLE
                loadingView.startAnimation()
            } else {
                loadingView.visibility = View.INVISIBLE
                flexView.visibility = View.VISIBLE
                loadingView.stopAnimation()
            }
            // A null detail list leaves this list empty, so setData still receives an empty list.
            val list = ArrayList<FourFlexNewView.DataModel>()
            it.cardItem.tabDataStructureDetails?.forEach { detail ->
                list.add(FourFlexNewView.DataModel(detail.title, detail.content))
            }
            flexView.setData(list)
            // A fresh listener is set on each bind. Its position is the entry index reported by
            // the view, not the adapter position.
            flexView.setOnItemClickListener(object : FourFlexNewView.FourFlexItemClickListener {
                override fun onItemClick(position: Int, data: FourFlexNewView.DataModel) {
                    dispatchItemEvent(1, item, position, null)
                }
            })
            // The jump icon appears only when the card has a non-blank jump value.
            if (it.cardItem.jump.isNullOrBlank()) {
                actionView.visibility = View.GONE
            } else {
                actionView.visibility = View.VISIBLE
                actionView.setOnClickListener { v ->
                    onJumpClick(item, v)
                }
            }
            if (!it.isRefreshed) {
                // holder.adapterPosition is used here, whereas the other delegates pass the bound
                // position. It is RecyclerView.NO_POSITION (-1) when the holder has no current
                // adapter position.
                dispatchItemEvent(2, item, holder.adapterPosition, null)
            }
        }
    }

    private fun onJumpClick(item: IItem, view: View) {
        // This cast holds because the method is only reached from the listener set inside the
        // HomeFlexFourItem branch.
        val mainBaseItem: MainBaseItem = item as HomeFlexFourItem
        val target = MainBaseJumpItem.create(
            mainBaseItem.cardItem.jump,
            mainBaseItem.cardItem.isAuth,
            mainBaseItem.cardItem.thirdAuthUrl,
        )
        // The event carries the jump item, not the card, with position 0.
        dispatchItemEvent(1, target, 0, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_flex_four_home
    }
}
