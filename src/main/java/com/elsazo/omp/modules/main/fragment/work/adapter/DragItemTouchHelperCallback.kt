/*
 * Drives vertical drag reordering of RecyclerView rows through ItemTouchHelper and passes every
 * decision to a DragListener. getMovementFlags asks canMove about each touched row, onMove hands
 * both adapter positions to onItemMove, and clearView calls onDragFinished once the gesture ends.
 * Rows that are ActionViewHolder instances are highlighted from the moment a drag starts in
 * onSelectedChanged until clearView removes it.
 */
package com.elsazo.omp.modules.main.fragment.work.adapter

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.log.LogFacade

@Suppress("RedundantVisibilityModifier")
public class DragItemTouchHelperCallback(
    private val adapter: DragListener,
) : ItemTouchHelper.Callback() {

    private val tag = "DragItemTouchHelperCallback"

    /**
     * Implemented by the adapter; onItemMove returns whether the row was actually moved, and that
     * result is what onMove reports back to ItemTouchHelper.
     */
    public interface DragListener {
        public fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
        public fun onDragFinished(position: Int)
        public fun canMove(position: Int): Boolean
    }

    /**
     * With long-press drag turned off, a drag begins only when ItemTouchHelper.startDrag is called
     * for a row.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        return adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    /**
     * Rows refused by canMove get no drag directions at all, and swipe directions are 0 in both
     * branches.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (adapter.canMove(viewHolder.bindingAdapterPosition)) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            makeMovementFlags(0, 0)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? ActionViewHolder)?.setHighlighted(false)
        adapter.onDragFinished(viewHolder.bindingAdapterPosition)
    }

    /**
     * When the state returns to idle ItemTouchHelper passes a null holder, so the logged position
     * is null in that case.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            (viewHolder as? ActionViewHolder)?.setHighlighted(true)
        }
        LogFacade.info(
            tag,
            "onSelectedChanged, viewHolder position: ${viewHolder?.bindingAdapterPosition}, actionState: $actionState",
        )
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
