package com.elsazo.omp.modules.main.fragment.todo.delegate

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.todo.model.TodoComplaintItem

class TodoComplaintDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (item !is TodoComplaintItem || holder == null) return
        val composeView = holder.itemView as? ComposeView ?: return
        val tabDetailInfo = item.cardItem?.tabDataStructureDetails?.getOrNull(0)
        composeView.apply {
            // The composition is released when the row detaches from the window, and every bind
            // sets fresh content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // A null or blank content shows "--". The click lambda captures this bind's tab
                // detail.
                TodoComplaintCard(
                    count = tabDetailInfo?.content.nonBlankOrDefault("--"),
                    title = tabDetailInfo?.title.nonEmptyOrDefault(),
                    onClick = { jumpTo(tabDetailInfo?.jump) }
                )
            }
        }
        // Event 2 fires on every bind while isRefreshed stays false, because this method never
        // sets the flag.
        if (!item.isRefreshed) {
            dispatchItemEvent(2, item, position, null)
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 6
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 9
    }

    override fun getLayoutId(): Int {
        return R.layout.compose_view
    }

    /**
     * Null or blank targets are ignored. Any other target is wrapped in a MainBaseJumpItem and
     * sent as event 1 at position 0.
     */
    private fun jumpTo(jump: String?) {
        if (jump.isNullOrBlank()) return
        dispatchItemEvent(1, MainBaseJumpItem.create(jump, 0, null), 0, null)
    }
}
