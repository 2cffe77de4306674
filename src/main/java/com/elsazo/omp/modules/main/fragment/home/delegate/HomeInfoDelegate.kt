/*
 * Binds the home profile card: a white rounded panel with a name, job, slogan and round portrait,
 * all taken from the first detail entry of a MainBaseItem. It matches item type 5 in group 1 and
 * inflates item_info_home. The portrait starts as the default image and is replaced by loading the
 * image URL found in that entry's extra JSON, if there is one. While the item is not refreshed,
 * each bind sends event 2 with the bind position.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.widget.CircleImageView
import com.elsazo.omp.modules.main.common.MainBaseItem

class HomeInfoDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder, item: IItem?, position: Int) {
        val portraitView = holder.findViewById<CircleImageView>(R.id.portraitView)
        val nameView = holder.findViewById<TextView>(R.id.nameView)
        val jobView = holder.findViewById<TextView>(R.id.jobView)
        val sloganView = holder.findViewById<TextView>(R.id.sloganView)
        val layout = holder.findViewById<View>(R.id.layoutView)
        layout.background = DrawableUtils.createRoundDrawable(8.dpToPxInt(), Color.WHITE)
        if (item is MainBaseItem) {
            // Only the first detail entry is used: content fills the name, title fills the job
            // line, and subContent fills the slogan. Without it, the texts are cleared.
            nameView.text = ""
            jobView.text = ""
            sloganView.text = ""
            item.cardItem?.tabDataStructureDetails?.getOrNull(0)?.let {
                nameView.text = it.content.nonEmptyOrDefault()
                jobView.text = it.title.nonEmptyOrDefault()
                sloganView.text = it.subContent.nonEmptyOrDefault()
                // Reset to the default first so that a recycled holder does not show the previous
                // profile's picture when this entry has no image.
                portraitView.setImageResource(R.drawable.icon_default_portrait)
                try {
                    // extra is parsed only when it is non-empty. Malformed JSON is caught and
                    // printed, which leaves the default portrait.
                    if ((it.extra?.length ?: 0) > 0) {
                        val json = JSON.parseObject(it.extra)
                        // The default portrait also serves as the placeholder while loading and as
                        // the fallback when loading fails.
                        json.getString("image")?.let { image ->
                            ImageLoader.displayImage(
                                ImageRequest.Builder(portraitView, image)
                                    .centerCrop()
                                    .placeholder(R.drawable.icon_default_portrait)
                                    .error(R.drawable.icon_default_portrait)
                                    .build()
                            )
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            if (!item.isRefreshed) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    /**
     * A null item never matches, since null compared with 5 is false.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 5
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_info_home
    }
}
