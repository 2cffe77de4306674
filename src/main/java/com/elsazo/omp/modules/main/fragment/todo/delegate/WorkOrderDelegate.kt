/*
 * Binds one list item to a Compose card that shows two tappable metrics, each with a count and a
 * title. onBind reads the first two entries of the item's tabDataStructureDetails and passes their
 * content, title and jump target into WorkOrderCard. A tap on either metric goes through jumpTo,
 * which dispatches a jump event. The card lays out two WorkOrderMetric columns of equal weight
 * with a thin divider between them.
 */
package com.elsazo.omp.modules.main.fragment.todo.delegate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.todo.model.WorkOrderItem

class WorkOrderDelegate : BaseItemDelegate() {

    /**
     * Returns without drawing unless the item is a WorkOrderItem, the holder is non-null and its
     * itemView is a ComposeView inflated from the layout that getLayoutId returns.
     */
    override fun onBind(viewHolder: ItemViewHolder?, item: IItem?, position: Int) {
        if (item !is WorkOrderItem || viewHolder == null) {
            return
        }
        val composeView = viewHolder.itemView as? ComposeView ?: return
        val cardItem = item.cardItem
        // A null cardItem, a null list or a list with fewer than two entries gives null here. The
        // counts then fall back to "--", so a one-entry list shows a real left metric and "--" on
        // the right.
        val leftDetail = cardItem?.tabDataStructureDetails?.getOrNull(0)
        val rightDetail = cardItem?.tabDataStructureDetails?.getOrNull(1)

        // Disposing on detach frees the composition when a recycled view leaves the window. Each
        // rebind calls setContent again, which replaces the earlier content.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent {
            // The click lambdas capture this bind's position, so their events report the position
            // the card was last bound at.
            WorkOrderCard(
                leftCount = leftDetail?.content.nonEmptyOrDefault("--"),
                leftTitle = leftDetail?.title.nonEmptyOrDefault(),
                rightCount = rightDetail?.content.nonEmptyOrDefault("--"),
                rightTitle = rightDetail?.title.nonEmptyOrDefault(),
                onLeftClick = { jumpTo(leftDetail?.jump, position) },
                onRightClick = { jumpTo(rightDetail?.jump, position) },
            )
        }

        // Event type 2 is sent while the item has not been refreshed yet
        if (!item.isRefreshed) {
            dispatchItemEvent(2, item, position, null)
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 5
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 9
    }

    override fun getLayoutId(): Int = R.layout.compose_view

    // Event type 1 carries the jump target of a tapped metric
    private fun jumpTo(jump: String?, position: Int) {
        // Null, empty or whitespace-only jump strings send no event, so tapping a metric that has
        // no target does nothing.
        if (!jump.isNullOrBlank()) {
            dispatchItemEvent(1, MainBaseJumpItem.create(jump, 0, null), position, null)
        }
    }
}

@Composable
private fun WorkOrderCard(
    leftCount: String,
    leftTitle: String,
    rightCount: String,
    rightTitle: String,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
) {
    // Modifier order matters here. The grey background covers the full width before padding. The
    // fixed 70dp height applies inside the padding, which makes the total 8 + 70 + 12 = 90dp. The
    // white rounded background is drawn only inside the padded area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background("#F3F4FA".parseArgbColor())
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp)
            .height(70.dp)
            .background(Color.White, RoundedCornerShape(8.dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WorkOrderMetric(
            count = leftCount,
            title = leftTitle,
            modifier = Modifier
                .weight(1f)
                .safeClickable(onClick = onLeftClick),
        )
        // Row's vertical centering places this 1dp by 32dp divider in the middle of the 70dp card.
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(32.dp)
                .background("#E8EBF3".parseArgbColor()),
        )
        // Only this metric fills the height, so its tap area spans the full 70dp. The left
        // metric's tap area wraps just its text.
        WorkOrderMetric(
            count = rightCount,
            title = rightTitle,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .safeClickable(onClick = onRightClick),
        )
    }
}

@Preview
@Composable
private fun WorkOrderCardPreview() {
    // Sample values for the design preview only.
    WorkOrderCard(
        leftCount = "3",
        leftTitle = "待审核工单",
        rightCount = "34",
        rightTitle = "待处理客诉",
        onLeftClick = {},
        onRightClick = {},
    )
}

@Composable
private fun WorkOrderMetric(
    count: String,
    title: String,
    modifier: Modifier = Modifier,
) {
    // The caller's weight and click modifiers come before this padding, so the 44dp inset sits
    // inside the tappable area.
    Column(
        modifier = modifier.padding(start = 44.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Setting the line height equal to the font size keeps the count and title lines tightly
        // stacked.
        Text(
            text = count,
            color = "#191C27".parseArgbColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
        )
        Text(
            text = title,
            color = "#5A6073".parseArgbColor(),
            fontSize = 12.sp,
            lineHeight = 12.sp,
        )
    }
}
