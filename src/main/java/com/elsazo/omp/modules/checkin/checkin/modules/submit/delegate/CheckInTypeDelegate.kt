/*
 * Renders the check-in type row: a photo slot chosen only by whether photoUrl is blank, and a
 * remark field kept in sync with item.remark. Taps map to the same event codes as the info row (1
 * capture, 2 remove, 3 preview). On each bind the old TypeRemarkWatcher is taken from the view tag
 * and removed before setText, and a new one is added after it.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.SubmitTypItem

class CheckInTypeDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (holder == null || item !is SubmitTypItem) {
            return
        }
        val cameraView = holder.getView(R.id.cameraView) as ImageView
        val photoView = holder.getView(R.id.photoView) as ImageView
        val closeView = holder.getView(R.id.closeView) as ImageView
        val searchInput = holder.getView(R.id.searchInputView) as EditText
        // A null, empty or whitespace-only URL all count as no photo, so the camera is shown.
        if (item.photoUrl.isNullOrBlank()) {
            cameraView.visibility = View.VISIBLE
            photoView.visibility = View.GONE
            closeView.visibility = View.GONE
            cameraView.setOnClickListener {
                onCaptureClick(item, holder)
            }
        } else {
            // INVISIBLE keeps the camera view's space in the layout while the photo is on top.
            cameraView.visibility = View.INVISIBLE
            photoView.visibility = View.VISIBLE
            closeView.visibility = View.VISIBLE
            ImageLoader.displayImage(ImageRequest.Builder(photoView, item.photoUrl).withDefaults().build())
            closeView.setOnClickListener {
                onRemoveClick(item, holder)
            }
            photoView.setOnClickListener {
                onPreviewClick(item, holder)
            }
        }
        (searchInput.getTag(R.id.searchInputView) as? TypeRemarkWatcher)?.let {
            searchInput.removeTextChangedListener(it)
        }
        // The previous watcher is removed first, so this text is not stored into the item bound
        // before. The new watcher is added only after this call, so the text is not echoed back
        // either.
        searchInput.setText(item.remark)
        val remarkWatcher = TypeRemarkWatcher(item)
        searchInput.addTextChangedListener(remarkWatcher)
        searchInput.setTag(R.id.searchInputView, remarkWatcher)
    }

    private fun onCaptureClick(item: IItem, holder: ItemViewHolder) {
        dispatchItemEvent(1, item, holder.adapterPosition, null)
    }

    private fun onRemoveClick(item: IItem, holder: ItemViewHolder) {
        dispatchItemEvent(2, item, holder.adapterPosition, null)
    }

    private fun onPreviewClick(item: IItem, holder: ItemViewHolder) {
        dispatchItemEvent(3, item, holder.adapterPosition, null)
    }

    /**
     * Claims rows with item type 9 in group 5, and it inflates the same layout as the info
     * delegate.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.getDataItemType() == 9
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.getDataGroupType() == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_check_in_info
    }

    /**
     * Copies every edit into the item's remark with no length limit, and a null Editable stores
     * null. The item is cast to SubmitTypItem, which is the only type onBind passes in.
     */
    class TypeRemarkWatcher(private val item: IItem) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            (item as SubmitTypItem).remark = s?.toString()
        }
    }
}
