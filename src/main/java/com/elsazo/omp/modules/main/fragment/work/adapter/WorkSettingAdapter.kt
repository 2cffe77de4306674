/*
 * Backs a RecyclerView of WorkItem rows whose type picks the layout: types 2 and 3 bind to
 * ActionViewHolder and any other type binds to ContentViewHolder. Action rows receive callbacks to
 * expand or collapse a row, to move it into the type-3 group (addItem) or to send it back as type
 * 2 (deleteItem). Each move first changes mData and then notifies the moved row and its
 * neighbours. Span size and divider visibility are worked out per position from the whole list, so
 * neighbours must be rebound after a move. As the DragListener for DragItemTouchHelperCallback, it
 * lets only type-3 rows be dragged, and only among themselves.
 */
package com.elsazo.omp.modules.main.fragment.work.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.databinding.ItemWorkSettingTitleBinding
import com.elsazo.omp.databinding.WorkSettingItemBinding
import com.elsazo.threadpool.ThreadPoolHelper

@Suppress("RedundantVisibilityModifier")
public class WorkSettingAdapter(
    public val mData: MutableList<WorkItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DragItemTouchHelperCallback.DragListener {

    private val tag = "WorkSettingAdapter"
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Index of the row that expandItem last marked deletable, or -1 when no row is expanded.
     */
    private var expandedPosition = -1

    init {
        // Ids come from getItemId, so each id is the item's hashCode.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2 || viewType == 3) {
            val binding = WorkSettingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ActionViewHolder(binding)
        } else {
            val binding = ItemWorkSettingTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ContentViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the holder's current adapter position instead of the position argument; span size
        // and line both depend on where the item sits among rows of its type.
        val item = mData[holder.bindingAdapterPosition]
        val spanSize = getSpanSize(holder.bindingAdapterPosition)
        val showLine = shouldShowLine(holder.bindingAdapterPosition)
        if (holder is ActionViewHolder) {
            holder.bind(
                item,
                spanSize,
                showLine,
                this::expandItem,
                this::hideExpandedItem,
                this::addItem,
                this::deleteItem,
            )
        } else if (holder is ContentViewHolder) {
            holder.bind(item, spanSize, showLine)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * Turns the row back into type 2 and moves it to the index that findInsertIndex chose before
     * the removal; if no row with the same description and a lower state exists, it returns
     * without changing anything.
     */
    private fun deleteItem(item: WorkItem, position: Int) {
        val newPosition = findInsertIndex(item)
        if (newPosition < 0) {
            return
        }
        item.deletable = false
        item.selected = false
        mData.removeAt(position)
        item.type = 2
        mData.add(newPosition, item)
        // Rows beside both the old and the new position are refreshed as well, because getSpanSize
        // and shouldShowLine depend on which row is first or last in its group.
        val set = mutableSetOf<Int>()
        if (position > 0) set.add(position - 1)
        if (position < mData.size) set.add(position)
        if (newPosition > 0) set.add(newPosition - 1)
        if (newPosition < mData.size - 1) set.add(newPosition + 1)
        set.add(newPosition)
        // Only the notifications are sent on the UI thread; mData has already been changed on the
        // caller's thread.
        ThreadPoolHelper.getInstance().runOnUiThread {
            notifyItemMoved(position, newPosition)
            set.forEach {
                notifyItemChanged(it)
            }
        }
    }

    /**
     * Acts only on a row that is not already deletable: it collapses the previously expanded row
     * first, then marks this one deletable and selected and rebinds it.
     */
    private fun expandItem(item: WorkItem, position: Int) {
        if (!item.deletable) {
            hideExpandedItem()
            expandedPosition = position
            mData.getOrNull(expandedPosition)?.apply {
                deletable = true
                selected = true
                notifyItemChanged(expandedPosition)
            }
        }
    }

    fun hideExpandedItem() {
        // The field is reset before the rebind, so a second call does nothing.
        val index = expandedPosition
        expandedPosition = -1
        if (index > -1) {
            mData.getOrNull(index)?.apply {
                deletable = false
                selected = true
                notifyItemChanged(index)
            }
        }
    }

    fun setItemTouchHelper(helper: ItemTouchHelper) {
        itemTouchHelper = helper
    }

    private fun addItem(position: Int) {
        val item = mData.getOrNull(position) ?: return
        val commonItemCount = mData.count { it.type == 3 }
        // 设置为常用时，常用应用最多 7 个
        if (commonItemCount > 6) {
            ToastUtils.showToast("常用应用最多添加7个")
            return
        }
        // Scans backward for the last row whose description is "common" or whose type is 3; after
        // previous(), nextIndex() is that row's index. For example, a match at 4 gives 4, and the
        // +1 below places the item at 5; with no match the item goes to index 0.
        var newPosition = mData
            .listIterator(mData.size)
            .run {
                var nIndex = -1
                while (hasPrevious()) {
                    if (previous().let { it.description == "common" || it.type == 3 }) {
                        nIndex = nextIndex()
                        break
                    }
                }
                nIndex
            }
        item.type = 3
        newPosition += 1
        mData.removeAt(position)
        mData.add(newPosition, item)
        val set = mutableSetOf<Int>()
        if (position > 0) set.add(position - 1)
        if (position < mData.size) set.add(position)
        if (newPosition > 0) set.add(newPosition - 1)
        if (newPosition < mData.size - 1) set.add(newPosition + 1)
        set.add(newPosition)
        ThreadPoolHelper.getInstance().runOnUiThread {
            notifyItemMoved(position, newPosition)
            set.forEach {
                notifyItemChanged(it)
            }
        }
    }

    /**
     * Walks from the end and returns the index of the last row that has the same description and a
     * lower state than item, or -1 if there is none; item itself never matches because its state
     * is not greater than its own.
     */
    fun findInsertIndex(item: WorkItem): Int {
        return mData
            .listIterator(mData.size)
            .run {
                while (hasPrevious()) {
                    val pItem = previous()
                    if (pItem.description == item.description && item.state > pItem.state) {
                        return@run nextIndex()
                    }
                }
                -1
            }
    }

    override fun getItemId(position: Int): Long {
        return mData[position].hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return mData[position].type
    }

    /**
     * The value depends only on the row's place among rows of its type. Example: for types [1, 2,
     * 2, 2] sharing one description, position 0 gets 8, positions 1 and 2 get 0, and position 3,
     * the last type-2 row, gets 2; a type-1 row with no type-2 rows of its description gets 10.
     */
    public fun getSpanSize(position: Int): Int {
        val item = mData.getOrNull(position) ?: return 0
        return when (item.type) {
            2 -> {
                val firstIndex = mData.indexOfFirst {
                    it.description == item.description && it.type == 2
                }
                val lastIndex =
                    mData.indexOfLast {
                        it.description == item.description && it.type == 2
                    }
                if (position == lastIndex) 2 else 0
            }

            1 -> {
                if (mData.any { it.description == item.description && it.type == 2 }) 8 else 10
            }

            // For type 3, a lone row gets 10, the first of several gets 8, the last gets 2 and any
            // row in between gets 0.
            3 -> {
                val indices =
                    mData.mapIndexedNotNull { index, workItem ->
                        if (workItem.type == 3) {
                            index
                        } else {
                            null
                        }
                    }
                if (indices.size == 1) {
                    10
                } else if (position == indices.first()) {
                    8
                } else if (position == indices.last()) {
                    2
                } else {
                    0
                }
            }

            else -> 0
        }
    }

    /**
     * True for a type-1 row that has type-2 rows with the same description, and for any type-2 or
     * type-3 row in a group of two or more rows, except the last row of that group.
     */
    fun shouldShowLine(position: Int): Boolean {
        val item = mData.getOrNull(position) ?: return false
        return when (item.type) {
            1 -> {
                mData.any { it.description == item.description && it.type == 2 }
            }

            3, 2 -> {
                val list = when (item.type) {
                    3 -> mData.asSequence().filter { it.type == 3 }
                    2 -> mData.asSequence().filter {
                        it.description == item.description && it.type == 2
                    }

                    else -> emptySequence()
                }.toList()
                if (list.size <= 1) {
                    false
                } else {
                    list.lastOrNull() != item
                }
            }

            else -> false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDragFinished(position: Int) {
        val clearItem = mData.getOrNull(position)
        LogFacade.info(tag, "onDragFinished, position: $position, clearItem: ${clearItem?.text}")
        // Posted to the main looper, so the refresh runs on a later main-thread pass instead of
        // inside clearView. The dropped row and its direct neighbours are rebound, limited to the
        // list bounds.
        Handler(Looper.getMainLooper()).post {
            try {
                val set = mutableSetOf<Int>()
                if (position > 0) set.add(position - 1)
                set.add(position)
                if (position < mData.size - 1) set.add(position + 1)
                set.filter {
                    it in 0..<mData.size
                }.forEach {
                    notifyItemChanged(it)
                }
            } catch (e: Exception) {
                // If the partial refresh throws, the whole list is rebound 50 ms later.
                LogFacade.errorWithThrowable(tag, "onDragFinished 刷新视图异常", e)
                Handler(Looper.getMainLooper()).postDelayed({ notifyDataSetChanged() }, 50)
            }
        }
    }

    /**
     * Only type-3 rows can be dragged; a position outside the list, such as NO_POSITION (-1),
     * returns false.
     */
    override fun canMove(position: Int): Boolean {
        val item = mData.getOrNull(position)
        LogFacade.info(tag, "canMove, position: $position, clickItem: ${item?.text}")
        return if (item == null) false else item.type == 3
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        val fromItem = mData.getOrNull(fromPosition)
        val toItem = mData.getOrNull(toPosition)
        LogFacade.info(tag, "onItemMove, fromPosition: $fromPosition, toPosition: $toPosition")
        // Refusing a target of any other type keeps dragged rows inside the type-3 group; a false
        // return leaves both the list and the views unchanged.
        if (fromItem == null || fromItem.type != 3 || toItem == null || toItem.type != 3) {
            return false
        }
        LogFacade.info(tag, "onItemMove, fromItem: ${fromItem.text}, toItem: ${toItem.text}")
        // ItemTouchHelper calls this as the dragged row passes each target, so removeAt followed
        // by add shifts only the rows between the two positions.
        val workItem = mData.removeAt(fromPosition)
        mData.add(toPosition, workItem)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }
}
