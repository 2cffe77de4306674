/*
 * Renders the check-in info row: a photo slot whose look is picked by item.status, and a remark
 * field with a live character counter and a length cap. Taps on the slot become dispatchItemEvent
 * codes (1 capture, 2 remove, 3 preview) carrying the holder's current adapter position. Each bind
 * removes the previous RemarkWatcher before calling setText and attaches a new one after it. The
 * watcher is found through a view tag keyed by R.id.searchInputView, and it writes edits back into
 * the bound SubmitInfoItem's remark.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate

import android.graphics.Color
import android.text.Editable
import android.text.Selection
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.widget.RoundImageView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.SubmitInfoItem
import com.elsazo.omp.modules.common.refresh.RotatingImageView

class CheckInInfoDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (holder == null || item !is SubmitInfoItem) {
            return
        }
        val cameraView = holder.getView(R.id.cameraView) as RoundImageView
        val photoView = holder.getView(R.id.photoView) as RoundImageView
        val maskView = holder.getView(R.id.maskView) as ImageView
        val loadingView = holder.getView(R.id.loadingView) as RotatingImageView
        val closeView = holder.getView(R.id.closeView) as ImageView
        val searchInput = holder.getView(R.id.searchInputView) as EditText
        val countView = holder.getView(R.id.countView) as TextView
        val sumView = holder.getView(R.id.sumView) as TextView
        // Every view is first set to a hidden or disabled default, so a recycled holder keeps
        // nothing from the row it showed before; each status branch then turns on only what it
        // needs.
        photoView.setRadius(DisplayUtils.dpToPx(2f))
        cameraView.setRadius(DisplayUtils.dpToPx(2f))
        cameraView.visibility = View.INVISIBLE
        photoView.visibility = View.GONE
        maskView.visibility = View.GONE
        loadingView.visibility = View.GONE
        closeView.visibility = View.GONE
        cameraView.isEnabled = false

        // Any status other than 1 or 2, such as 0, falls to the else branch, which shows an
        // enabled camera view for capture.
        when (item.status) {
            // loading: mask and spinner over the camera view
            1 -> {
                cameraView.visibility = View.VISIBLE
                maskView.visibility = View.VISIBLE
                loadingView.visibility = View.VISIBLE
                loadingView.setImageSize(DisplayUtils.dpToPxInt(16), R.drawable.icon_loading)
                loadingView.startAnimation()
            }
            // photo available: show it with a close button
            2 -> {
                photoView.visibility = View.VISIBLE
                closeView.visibility = View.VISIBLE
                // The spinner may still be running from a recycled loading row; stopping it here
                // matters even though loadingView is already GONE.
                loadingView.stopAnimation()
                ImageLoader.displayImage(ImageRequest.Builder(photoView, item.photoUrl).withDefaults().build())
                // The listeners read holder.adapterPosition when tapped, not the position given to
                // onBind, so an event reports where the row is at that moment.
                closeView.setOnClickListener {
                    onRemoveClick(item, holder)
                }
                photoView.setOnClickListener {
                    onPreviewClick(item, holder)
                }
            }
            else -> {
                cameraView.visibility = View.VISIBLE
                cameraView.isEnabled = true
                cameraView.setOnClickListener {
                    onCaptureClick(item, holder)
                }
            }
        }
        (searchInput.getTag(R.id.searchInputView) as? RemarkWatcher)?.let { searchInput.removeTextChangedListener(it) }
        // The old watcher is already detached, so this setText does not write the new remark into
        // the item bound before. The new watcher is attached after this line, so this call does
        // not trigger it either.
        searchInput.setText(item.remark)
        bindRemarkInput(searchInput, countView, sumView, item.inputLength, item)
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

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.getDataItemType() == 8
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.getDataGroupType() == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_check_in_info
    }

    /**
     * Stores the watcher as a tag so the next onBind can find and remove it, then sets the counter
     * from the text already present. Example: remark "abc" with maxLength 50 shows "3" and "/50".
     */
    fun bindRemarkInput(editText: EditText, countView: TextView, sumView: TextView, maxLength: Int, item: SubmitInfoItem) {
        val watcher = RemarkWatcher(maxLength, editText, countView, item)
        editText.setTag(R.id.searchInputView, watcher)
        editText.addTextChangedListener(watcher)
        countView.text = editText.text.length.toString()
        sumView.text = "/$maxLength"
    }

    /**
     * Enforces maxLength on each edit and colours the counter one way at the limit and another way
     * below it. It also copies the resulting text into item.remark.
     */
    class RemarkWatcher(private val maxLength: Int, private val editText: EditText, private val countView: TextView, private val item: SubmitInfoItem) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                val string = it.toString()
                if (string != null) {
                    // Example with maxLength 10 and a paste that makes 13 characters: setText
                    // keeps the first 10. This watcher is still attached, so that call runs
                    // afterTextChanged again with length 10, which takes the at-limit colour. The
                    // cursor is then placed at the end.
                    if (string.length > maxLength) {
                        val text = string.substring(0, maxLength)
                        editText.setText(text)
                        Selection.setSelection(editText.text, maxLength)
                    } else if (string.length == maxLength) {
                        countView.setTextColor(Color.parseColor("#E60012"))
                    } else {
                        countView.setTextColor(Color.parseColor("#9C9EA1"))
                    }
                    // Reads editText rather than s, so after a cut the item gets the shortened
                    // text.
                    item.remark = editText.text.toString()
                    countView.text = editText.text.length.toString()
                }
            }
        }
    }
}
