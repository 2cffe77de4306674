/*
 * Binds a home card that shows a title, a time pill, an optional action button and a flex layout
 * of detail entries, or a spinning loader in place of the flex layout. It is chosen for item type
 * 15 in group 1 and acts only on a HomeFlexNewItem. The action button is driven by a JSON string
 * in cardItem.extra, and showLoading switches between the loader and the flex view. Taps send
 * event 1 for a flex entry, 6 for the time pill and 7 for the action, and event 2 is sent while
 * the item is not refreshed.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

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
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.common.refresh.RotatingImageView
import com.elsazo.omp.modules.main.fragment.home.model.HomeFlexNewItem
import com.elsazo.omp.modules.main.fragment.home.widget.CustomFlexNewView

class HomeFlexNewDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        if (item is HomeFlexNewItem) {
            val layout = holder.findViewById<View>(R.id.layoutView)
            layout.background = DrawableUtils.createRoundDrawable(8.dpToPxInt(), Color.WHITE)
            val titleView = holder.findViewById<TextView>(R.id.titleView)
            titleView.text = item.cardItem.cardTitle.nonEmptyOrDefault()
            val calendarLayout = holder.findViewById<View>(R.id.calendarLayout)
            calendarLayout.background = DrawableUtils.createRoundDrawable(22.dpToPxInt(), Color.parseColor("#0d091e76"))
            val calendarView = holder.findViewById<TextView>(R.id.calendarView)
            calendarView.text = item.timeContent
            val actionLayout = holder.findViewById<View>(R.id.actionLayout)
            val actionTextView = holder.findViewById<TextView>(R.id.actionView)
            // INVISIBLE rather than GONE keeps the action's space in the layout. The action is
            // shown only when the JSON below asks for it.
            actionLayout.visibility = View.INVISIBLE
            item.cardItem.extra?.let {
                if (!it.isBlank()) {
                    try {
                        val json = JSON.parseObject(it)
                        // A missing showAction key gives a null Boolean, and using it in the if
                        // throws. The catch below absorbs that, so the action stays hidden, as it
                        // does for malformed JSON.
                        val showAction = json.getBoolean("showAction")
                        val content = json.getString("actionContent")
                        if (showAction) {
                            actionLayout.visibility = View.VISIBLE
                            actionTextView.text = content.nonEmptyOrDefault()
                            actionLayout.setOnClickListener {
                                // The holder's adapter position is read at tap time, so it
                                // reflects any moves since binding.
                                dispatchItemEvent(7, item, holder.adapterPosition, null)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            val flexView = holder.findViewById<CustomFlexNewView>(R.id.flexView)
            val loadingView = holder.findViewById<RotatingImageView>(R.id.loadingView)
            // Exactly one of the loader and the flex view is visible. The animation is started or
            // stopped to match, so a recycled holder that is no longer loading stops spinning.
            if (item.showLoading) {
                loadingView.visibility = View.VISIBLE
                flexView.visibility = View.INVISIBLE
                loadingView.startAnimation()
            } else {
                loadingView.visibility = View.INVISIBLE
                flexView.visibility = View.VISIBLE
                loadingView.stopAnimation()
            }
            // The list is rebuilt on each bind in detail order, so its entries line up with
            // tabDataStructureDetails. Null details give an empty list.
            val list = arrayListOf<CustomFlexNewView.DataModel>()
            item.cardItem.tabDataStructureDetails?.forEach {
                list.add(CustomFlexNewView.DataModel(
                    name = it.title,
                    content = it.content,
                ))
            }
            flexView.setData(list)
            // The listener is replaced on each bind, so taps always refer to the currently bound
            // item.
            flexView.setOnItemClickListener(object : CustomFlexNewView.OnItemClickListener {
                override fun onItemClick(position: Int, data: CustomFlexNewView.DataModel) {
                    dispatchItemEvent(1, item, position, null)
                }
            })
            calendarLayout.setOnClickListener {
                dispatchItemEvent(6, item, holder.adapterPosition, null)
            }
            if (!item.isRefreshed) {
                dispatchItemEvent(2, item, holder.adapterPosition, null)
            }
        }
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 15
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_flex_new_home
    }
}
