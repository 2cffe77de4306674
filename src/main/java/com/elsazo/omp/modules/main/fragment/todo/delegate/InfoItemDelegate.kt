package com.elsazo.omp.modules.main.fragment.todo.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.modules.main.fragment.todo.model.InfoItem

class InfoItemDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (item is InfoItem && holder != null) {
            val layoutView = holder.findViewById<View>(R.id.layoutView)
            val iconView = holder.findViewById<ImageView>(R.id.iconView)
            val titleView = holder.findViewById<TextView>(R.id.titleView)
            val importView = holder.findViewById<TextView>(R.id.importView)
            val timeView = holder.findViewById<TextView>(R.id.timeView)
            val contentView = holder.findViewById<TextView>(R.id.contentView)
            val countView = holder.findViewById<TextView>(R.id.countView)
            item.cardItem.tabDataStructureDetails?.getOrNull(0)?.let { detailItem ->
                ImageLoader.displayImage(ImageRequest.Builder(iconView, detailItem.icon).withDefaults().build())
                val content = detailItem.content.nonEmptyOrDefault()
                titleView.text = detailItem.title.nonEmptyOrDefault()
                contentView.text = content

                // The badge background is set on every bind; its visibility and text are decided
                // below.
                countView.background = ShapeDrawables.gradientDrawable("#FC3F41", 20f)
                // The optional fields are reset first, so a parse failure or a null Extra leaves
                // them empty and the badge hidden instead of keeping a reused holder's values.
                var important = ""
                importView.text = ""
                timeView.text = ""
                countView.visibility = View.GONE
                try {
                    val importItem = JSON.parseObject(detailItem.extra, InfoItem.Extra::class.java)
                    if (importItem != null) {
                        important = importItem.important.nonEmptyOrDefault()
                        if (important.isNotBlank()) {
                            importView.text = "[重要代办${important.parseInt()}]"
                        }
                        // A count of 0 or less hides the badge, 1 to 99 shows the number, and
                        // above 99 shows "99+"; for example, 7 gives "7" and 150 gives "99+".
                        val count = importItem.count.parseInt()
                        if (count > 0) {
                            countView.visibility = View.VISIBLE
                        }
                        if (count > 99) {
                            countView.text = "99+"
                        } else if (count > 0) {
                            countView.text = "${count}"
                        }
                        timeView.text = importItem.time.nonEmptyOrDefault()
                    }
                } catch (e: Exception) {
                    // A parse error is only printed; the card still binds with the reset fields.
                    e.printStackTrace()
                }
                // important is only set from a parsed Extra, so empty content without a parsed
                // importance shows the placeholder.
                if (content.isEmpty() && important.isEmpty()) {
                    contentView.text = "[暂无消息]"
                }
                layoutView.setOnClickListener {
                    dispatchItemEvent(1, item, 0, null)
                }
            }
            // Unrefreshed items are hidden and dispatch event 2 on each bind; they appear once
            // isRefreshed is true.
            if (item.isRefreshed) {
                holder.itemView.visibility = View.VISIBLE
            } else {
                dispatchItemEvent(2, item, position, null)
                holder.itemView.visibility = View.GONE
            }
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataItemType == 3
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 9
    }

    override fun getLayoutId(): Int {
        return R.layout.item_info
    }
}
