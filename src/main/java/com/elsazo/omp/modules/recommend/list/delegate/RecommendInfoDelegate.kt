/*
 * Binds one RecommendInfoItem into the item_recommend_info layout and reports taps on it. The
 * adapter picks this delegate through matchesItemType and matchesGroupType (item type 0 in group
 * 4), then calls onBind. onBind looks up each view, fills it from item.data and sets the click
 * listener.
 */
package com.elsazo.omp.modules.recommend.list.delegate

import android.annotation.SuppressLint
import android.widget.TextView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.mxbase.widget.RoundImageView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.recommend.list.model.RecommendInfoItem

class RecommendInfoDelegate : BaseItemDelegate() {
    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        holder ?: return
        // A null holder or an item of another class leaves the row unbound.
        item as? RecommendInfoItem ?: return
        val coverView = holder.itemView.findViewById<RoundImageView>(R.id.coverView)
        val addressDescView = holder.itemView.findViewById<TextView>(R.id.addressDescView)
        val addressNameView = holder.itemView.findViewById<TextView>(R.id.addressNameView)
        val personView = holder.itemView.findViewById<TextView>(R.id.personView)
        val timeView = holder.itemView.findViewById<TextView>(R.id.timeView)
        coverView.setRadius(0.5f + ScreenUtils.dpToPx(2f).toFloat())
        val data = item.data
        ImageLoader.displayImage(ImageRequest(coverView, data?.addressCover.nonEmptyOrDefault()))
        addressDescView.text = data?.addressDesc.nonEmptyOrDefault()
        addressNameView.text = "位置地址：${data?.addressName.nonEmptyOrDefault()}"
        // Unlike the other fields, the uploader name and createTime go into the text without
        // nonEmptyOrDefault, so a null value appears as the text null.
        val uploadName = data?.uploadEmployeeName
        personView.text = "${uploadName}上传于：${data?.createTime}"
        timeView.text = "推荐开发时间：${data?.recommendDevelopTime.nonEmptyOrDefault()}"

        holder.itemView.setOnClickListener {
            // Passes -1 as the event code, together with the item and its position.
            dispatchItemEvent(-1, item, position, null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_recommend_info
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // FooterItem shares group 4 but reports type 9, so it never matches here.
        return item != null && item.getDataItemType() == 0
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.getDataGroupType() == 4
    }
}
