/*
 * Binds the empty-state row of a list adapter, showing one image and one text taken from a
 * MainEmptyType. Factory builds MainEmptyItem instances whose type is either given directly or
 * mapped from an error code. At bind time the type falls back from the item's own type to the
 * delegate's defaultType and then to EMPTY_COMMON. The item's title, when not blank, replaces the
 * type's label, but the image always comes from the type.
 */
package com.elsazo.omp.modules.main.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonBlankOrDefault

class EmptyStateDelegate(
    private val defaultType: MainEmptyType?
) : BaseItemDelegate() {

    companion object Factory {
        fun create(
            type: MainEmptyType? = null
        ): MainEmptyItem = MainEmptyItem(null).apply {
            this.emptyType = type
        }

        fun createFromErrorCode(
            errorCode: Int
        ) : MainEmptyItem {
            val type = MainEmptyType.fromErrorCode(errorCode)
            // Error code 0 maps to a null type, so the resolved type is left to onBind's fallback
            // chain.
            return create(type)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_empty
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // The cast throws if a matched item is not a MainEmptyItem.
        val emptyItem: MainEmptyItem = item as MainEmptyItem
        val viewHolder = EmptyViewHolder(holder.itemView)
        // For example, createFromErrorCode(0) with defaultType EMPTY_TODO shows EMPTY_TODO, and if
        // defaultType is also null it shows EMPTY_COMMON.
        val type = emptyItem.emptyType ?: defaultType ?: MainEmptyType.EMPTY_COMMON

        val title = emptyItem.getTitle()
        when {
            title.isNullOrBlank() -> {
                viewHolder.textView.text = type.label
                viewHolder.imageView.setImageResource(type.img)
            }
            else -> {
                viewHolder.textView.text = emptyItem.getTitle().nonBlankOrDefault()
                viewHolder.imageView.setImageResource(type.img)
            }
        }
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        // This check requires data item type 1, and matchesGroupType requires group type 0.
        return item.getDataItemType() == 1
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.getDataGroupType() == 0
    }

    class EmptyViewHolder constructor(itemView: View) {
        val textView: TextView = itemView.findViewById(R.id.emptyTextView)
        val imageView: ImageView = itemView.findViewById(R.id.emptyImageView)
    }
}
