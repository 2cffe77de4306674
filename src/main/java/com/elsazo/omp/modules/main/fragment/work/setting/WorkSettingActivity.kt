/*
 * Shows the user's common apps and every app group in one draggable list, and saves the common
 * apps when the title action is tapped. afterInit creates the presenter, which fills the shared
 * items list through showGroupList. The adapter, drag helper and item decoration all read that
 * same list. Tapping the action sends the list to the presenter, whose success callback onFinish
 * registers a work tab refresh and closes the page.
 */
package com.elsazo.omp.modules.main.fragment.work.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.databinding.WorkSettingBinding
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.main.fragment.work.adapter.DragItemTouchHelperCallback
import com.elsazo.omp.modules.main.fragment.work.adapter.WorkItem
import com.elsazo.omp.modules.main.fragment.work.adapter.WorkSettingAdapter
import com.elsazo.omp.modules.router.RouteTable
import com.elsazo.omp.webview.handler.receiveh5.RefreshPageHandler

@Route(path = "/work/add/common/tool")
class WorkSettingActivity : TitleActivity(), WorkSettingCallback {

    private lateinit var binding: WorkSettingBinding

    private lateinit var mRecycler: RecyclerView

    private lateinit var mAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    private var presenter: WorkSettingView? = null

    /**
     * This list is handed to the adapter and read by the save action and the decoration. It is
     * refilled in place and never replaced, so the adapter keeps seeing it.
     */
    private val items: MutableList<WorkItem> = mutableListOf()

    override fun createContentView(): View {
        binding = WorkSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "WorkSettingPage"
    }

    override fun afterInit() {
        super.afterInit()
        // attachView runs before loadData so the loading and list callbacks it triggers reach
        // this activity.
        presenter = WorkSettingPresenterImpl().also {
            it.attachView(this)
            it.loadData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showGroupList(dataList: List<WorkItem>) {
        // Clearing and then adding keeps the instance the adapter holds. A full notify follows
        // because any row may have changed.
        items.clear()
        items.addAll(dataList)
        mAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        super.initView()
        setTitle("工作台设置")
        setPageAction("完成",
            Color.parseColor("#FC3F41"),
            View.OnClickListener {
                // Saves whatever order items holds at tap time. Nothing happens if the presenter
                // was never created.
                presenter?.saveCommonApps(items)
            })
        mRecycler = binding.vRecycler
        mAdapter = WorkSettingAdapter(items)
        mRecycler.adapter = mAdapter
        mRecycler.layoutManager = LinearLayoutManager(this)
        // The drag callback is built on the adapter, and the adapter is also given the helper, so
        // both sides are wired before the list is used.
        val callback = DragItemTouchHelperCallback(mAdapter as WorkSettingAdapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(mRecycler)
        (mAdapter as WorkSettingAdapter).setItemTouchHelper(helper)
        // Every scroll state change collapses the adapter's expanded row.
        mRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (mAdapter as WorkSettingAdapter).hideExpandedItem()
            }
        })
        mRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // getOrNull gives no item for a position outside the list, so such a view gets no
                // top gap. In a 10-item list the view at position 9 gets a 30 dp bottom gap. Only
                // items with enabled set, which are the group header rows, get 8 dp above them.
                val item = items.getOrNull(position)
                val lastIndex = position == items.size - 1
                outRect.set(
                    12.dpToPxInt(),
                    if (item?.enabled == true) 8.dpToPxInt() else 0,
                    12.dpToPxInt(),
                    if (lastIndex) 30.dpToPxInt() else 0,
                )
            }
        })
        // With change animations off, notifyItemChanged rebinds rows in place without the default
        // cross-fade.
        val itemAnimator = mRecycler.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    override fun onFinish() {
        // Registers the work tab's scheme URL with RefreshPageHandler before the page closes.
        RefreshPageHandler.registeredRefreshPage(RouteTable.toSchemeUrl("/work/tab"))
        finish()
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loadingView.startLoading()
        } else {
            binding.loadingView.hide()
        }
    }
}
