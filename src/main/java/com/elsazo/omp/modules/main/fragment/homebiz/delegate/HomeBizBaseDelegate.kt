/*
 * Serves as the base for the home-biz card delegates. It routes an item to a subclass when
 * `dataItemType` equals that subclass's `getItemType()` and `dataGroupType` is 12.
 * `applyCardBackground` draws a white, padded background whose bottom corners are rounded only for
 * the last item in a group, so the items in a group stack into one card. `bindActionView` calls
 * `parseAction` first, which fills `actionText` and `actionJump` from the card's `extra` JSON, and
 * then reads those fields to show or hide the header action link.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizBaseItem

abstract class HomeBizBaseDelegate : BaseItemDelegate() {

    /**
     * Hold only the values from the most recent `parseAction` call and are overwritten on each
     * call.
     */
    var actionJump: String? = null
    var actionText: String? = null

    abstract fun getItemType(): Int

    override fun matchesItemType(item: IItem, type: Int): Boolean = item.dataItemType == getItemType()

    override fun matchesGroupType(item: IItem, type: Int): Boolean =
        item.dataGroupType == 12

    fun applyCardBackground(holder: ItemViewHolder, item: HomeBizBaseItem) {
        val radius = 8.dpToPxInt().toFloat()
        val background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // `GradientDrawable` takes (x, y) radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so only the bottom corners are rounded; other items get
            // all-square corners.
            cornerRadii = if (item.isLastInGroup) {
                floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            } else {
                FloatArray(8)
            }
        }
        holder.itemView.background = background
        val side = 12.dpToPxInt()
        // Only the last item keeps 12dp bottom padding; the others use 0 so their content runs
        // into the next item of the same card.
        val bottom = if (item.isLastInGroup) side else 0
        holder.itemView.setPadding(side, side, side, bottom)
        if (item.isLastInGroup) {
            holder.itemView.clipToOutline = true
        }
    }

    fun bindActionView(actionView: View, cardItem: CardDataItem) {
        parseAction(cardItem)
        val text = actionText
        if (text.isNullOrBlank()) {
            actionView.isVisible = false
            actionView.setOnClickListener(null)
            return
        }
        actionView.isVisible = true
        // The action view may be the `TextView` itself or a container holding `actionTextView`.
        val textView = actionView as? TextView ?: actionView.findViewById<TextView>(R.id.actionTextView)
        textView.text = text
        val jump = actionJump
        if (jump.isNullOrBlank()) {
            actionView.setOnClickListener(null)
        } else {
            // 1 = jump action
            actionView.setOnClickListener { dispatchItemEvent(1, MainBaseJumpItem.create(jump, 0, null), 0, null) }
        }
    }

    fun parseAction(cardItem: CardDataItem) {
        // A null or malformed `extra`, or a missing "action" object, leaves both fields null,
        // which hides the action view.
        val action = runCatching { JSON.parseObject(cardItem.extra) }
            .getOrNull()
            ?.getJSONObject("action")
        actionText = action?.getString("text")
        actionJump = action?.getString("jump")
    }
}
