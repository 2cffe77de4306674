/*
 * Bottom sheet that lists contractors and hands the chosen one back to its caller. initViews
 * builds the adapter over the dialog's own items list. setData later fills that list, stops the
 * loading frame and toggles the empty view. A row click reaches onItemEvent, which reports the
 * ContractorData to listener and dismisses. If setData is called before initViews, it only fills
 * items, because adapter, loadingFrame and emptyView are still null.
 */
package com.elsazo.omp.modules.recommend.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.decoration.SpacingItemDecoration
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.modules.common.widget.EmptyView
import com.elsazo.omp.modules.common.widget.LoadingFrame
import com.elsazo.omp.modules.dialog.BottomDialog

class ContractorDialog : BottomDialog(), ItemEventListener {

    interface Listener {
        fun onContractorSelected(data: ContractorData)
        fun onDismiss()
    }

    var listener: Listener? = null
    /**
     * setData clears and refills this list in place and never reassigns it, so the list object
     * given to the adapter is the one that changes.
     */
    private val items = mutableListOf<IItem>()
    private var adapter: ContractorAdapter? = null

    private var containerView: View? = null
    private var closeView: View? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: EmptyView? = null
    private var loadingFrame: LoadingFrame? = null

    /**
     * With no argument it shows the empty text, and with false it hides the empty view.
     */
    private fun setEmptyViewVisible(isEmpty: Boolean = true) {
        if (isEmpty) {
            emptyView?.setTextStyle("附近一公里无门店")
        } else {
            emptyView?.hide()
        }
    }

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        closeView?.setOnClickListener { dismissAllowingStateLoss() }
        adapter?.setItemEventListener(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        loadingFrame?.startLoading()
        listener?.onDismiss()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        emptyView = view.findViewById(R.id.emptyView)
        loadingFrame = view.findViewById(R.id.loading)
        containerView = view.findViewById(R.id.containerLayout)
        closeView = view.findViewById(R.id.closeView)
        recyclerView = view.findViewById(R.id.recyclerView)

        // Only the two top corners are rounded, 12dp each, to suit a sheet anchored at the bottom.
        containerView?.background =
            DrawableUtils.createCornerDrawable(12.dpToPxInt(), 12.dpToPxInt(), 0, 0, Color.parseColor("#F3F4FA"), Paint.Style.FILL)
        (containerView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // This leaves the upper third of the screen free: on a 2400px tall screen the
            // container starts 800px down.
            it.topMargin = ScreenUtils.getScreenHeight() / 3
        }

        // Without an attached context no adapter is made, and later notify and listener calls on
        // it do nothing.
        context?.let { adapter = ContractorAdapter(it, items) }

        recyclerView?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@ContractorDialog.adapter
            addItemDecoration(SpacingItemDecoration(false, 8.dpToPxInt()))
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_contractor

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemEvent(type: Int, item: IItem?, position: Int, extras: Map<String, Any?>?) {
        // Only contractor rows are acted on. The listener gets the selected data before dismiss() runs.
        if (item is ContractorItem) {
            listener?.onContractorSelected(item.data)
            dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ContractorData>?) {
        loadingFrame?.stopLoading()
        // A null list is handled like an empty one, so it shows the empty view.
        val newItems = list?.map { ContractorItem(it) } ?: emptyList()
        items.clear()
        items.addAll(newItems)
        adapter?.notifyDataSetChanged()
        if (items.isEmpty()) {
            setEmptyViewVisible()
        } else {
            setEmptyViewVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume the window is pinned to the bottom and kept from resizing when the soft
        // keyboard opens.
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                gravity = Gravity.BOTTOM
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            }
        }
    }

}
