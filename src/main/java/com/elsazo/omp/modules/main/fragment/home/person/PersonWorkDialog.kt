/*
 * Shows a bottom-sheet dialog that lists paged work entries for a date passed in through
 * arguments, and fetches each page through an externally supplied PageLoader. loadData asks
 * pageLoader for the current page. The host answers by calling showData, which replaces the list
 * for page 1 and appends for later pages, then advances page and toggles load-more against the
 * total. The items list is shared with the adapter, so every change is followed by
 * notifyDataSetChanged. Tapping a work entry routes to its jumpUrl. pageLoader must be assigned
 * before onViewReady, or the first load requests nothing.
 */
package com.elsazo.omp.modules.main.fragment.home.person

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.common.widget.EmptyView
import com.elsazo.omp.modules.common.widget.LoadingFrame
import com.elsazo.omp.modules.dialog.BottomDialog
import com.elsazo.omp.modules.recommend.list.delegate.FooterItemDelegate
import com.elsazo.omp.modules.recommend.list.model.FooterItem
import com.elsazo.omp.modules.router.RouteDispatcher
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PersonWorkDialog : BottomDialog(), ItemEventListener {

    companion object Factory {
        /**
         * Stores date under the "date" key that initViews reads back; a null date comes back there
         * as an empty string.
         */
        fun newInstance(date: String?): PersonWorkDialog {
            val dialog = PersonWorkDialog()
            val args = Bundle().apply {
               putString("date", date)
            }
            dialog.arguments = args
            return dialog
        }
    }

    private var adapter: ItemAdapter<IItem>? = null
    private var loadingFrame: LoadingFrame? = null
    private var emptyView: EmptyView? = null
    private var containerLayout: View? = null
    private var dateView: TextView? = null
    private var closeView: View? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * While this is null, loadData only starts the loading indicator and no page is requested.
     */
    var pageLoader: PageLoader? = null
    private var date: String? = null
    /**
     * The same list instance is handed to the adapter, so edits here show up only after
     * notifyDataSetChanged.
     */
    val items: MutableList<IItem> = mutableListOf<IItem>()
    /**
     * Next page to request; starts at 1 and grows by one after each non-empty page in refreshData
     * or appendData.
     */
    private var page: Int = 1
    private var pageSize: Int = 10

    /**
     * Its results reach the list only when the implementation passes them to showData.
     */
    interface PageLoader {
        /**
         * 加载员工工作详情
         * @param pageIndex 页码
         */
        fun onLoadData(pageIndex: Int = 1, pageSize: Int = 10)
    }

    /**
     * Gives each row 12dp side insets and 12dp below it, except the adapter's last position, which
     * gets 40dp below; with 5 items, position 4 gets the 40dp gap.
     */
    private class SpacingItemDecoration :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position: Int = parent.getChildAdapterPosition(view)
            val normalSpacing: Int = 12.dpToPxInt()
            val lastSpacing: Int = 40.dpToPxInt()
            val totalCount: Int? = parent.adapter?.itemCount
            val isLast: Boolean = totalCount != null && position == totalCount - 1
            val bottomSpacing = if (isLast) lastSpacing else normalSpacing
            outRect.set(normalSpacing, 0, normalSpacing, bottomSpacing)
        }
    }
    
    override fun getTouchTargetView(): View? {
        return containerLayout
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_person_work
    }

    override fun initViews(view: View) {
        super.initViews(view)
        arguments?.let {
            date = it.getString("date", "")
        }

        loadingFrame = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.emptyLayout)
        containerLayout = view.findViewById(R.id.containerLayout)
        dateView = view.findViewById(R.id.dateView)
        closeView = view.findViewById(R.id.closeView)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recyclerView)

        containerLayout?.background = DrawableUtils.createCornerDrawable(12.dpToPxInt(), 12.dpToPxInt(), 0, 0, Color.parseColor("#F3F4FA"), Paint.Style.FILL)

        // Pull-to-refresh stays off. Load-more starts off and is switched on by refreshData or
        // appendData only while fewer items than total are loaded; its listener requests the next
        // page through loadData.
        refreshLayout?.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnLoadMoreListener { onRefresh(it) }
        }

        // The adapter is created only when the fragment has a context; its two delegates render
        // work entries and the end-of-list footer.
        adapter = context?.let {
            ItemAdapter<IItem>(it, items,).addDelegate(PersonWorkDelegate())
              .addDelegate(FooterItemDelegate())
        }
        // Item taps come back to onItemEvent.
        adapter?.setItemEventListener(this)

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            adapter = this@PersonWorkDialog.adapter
            addItemDecoration(SpacingItemDecoration())
        }

        dateView?.text = date.nonBlankOrDefault()
    }

    override fun onViewReady() {
        super.onViewReady()
        // The first request goes out with page 1.
        loadData()
    }

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        closeView?.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Pins the dialog window to the bottom and stops the soft keyboard from resizing or
        // panning it; this is reapplied on every resume.
        dialog?.window?.run {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            attributes = params
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onItemEvent(type: Int, item: IItem?, pos: Int, payload: Map<String?, Any?>?) {
        // Only PersonWorkItem entries navigate, so footer items and nulls return here; a null data
        // or jumpUrl is passed on to RouteDispatcher as it is.
        val workItem = item as? PersonWorkItem ?: return
        val jumpUrl = workItem.data?.jumpUrl
        RouteDispatcher.route(jumpUrl)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun appendData(list: List<IItem>?, total: Int) {
        if (list.isNullOrEmpty()) {
            items.add(FooterItem())
        } else {
            items.addAll(list)
            val enableLoadMore = if (items.size >= total) {
                items.add(FooterItem())
                false
            } else {
                true
            }
            page++
            refreshLayout?.apply {
                finishLoadMore()
                setEnableLoadMore(enableLoadMore)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshData(list: List<IItem>?, total: Int) {
        if (list.isNullOrEmpty()) {
            updateEmptyState(true)
        } else {
            updateEmptyState(false)
            items.clear()
            items.addAll(list)

            // items.size is read before the footer is added, so the footer never counts toward
            // total.
            val enableLoadMore = if (items.size >= total) {
                items.add(FooterItem())
                false
            } else {
                true
            }
            page++
            refreshLayout?.apply {
                finishLoadMore()
                setEnableLoadMore(enableLoadMore)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun loadData() {
        loadingFrame?.startLoading()
        pageLoader?.onLoadData(page, pageSize)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun showData(data: List<IItem>, page: Int, total: Int) {
        loadingFrame?.stopLoading()
        if (page == 1) {
            refreshData(data, total)
        } else {
            appendData(data, total)
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Bound to load-more rather than pull-to-refresh, so it fetches the page after the last one
     * received.
     */
    private fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadData()
    }

    private fun updateEmptyState(empty: Boolean = true) {
        if (empty) {
            emptyView?.showEmpty("暂无数据")
        } else {
            emptyView?.hide()
        }
    }

}
