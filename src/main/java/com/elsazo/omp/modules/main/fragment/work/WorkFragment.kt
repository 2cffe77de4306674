/*
 * Shows the work tab as a pull-to-refresh list of grid cards. The fragment owns the items list.
 * WorkPresenter fills that same list and calls notifyDataChange with -1 for a full rebind or with
 * a single row index, plus a flag saying whether the refresh is finished. Row events come back
 * through onItemEvent, where type 2 asks the presenter to load one card at its position. Reloads
 * come from onResume, pull-to-refresh and Refreshable.refresh.
 */
package com.elsazo.omp.modules.main.fragment.work

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.databinding.FragmentWorkspceBinding
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.common.Refreshable
import com.elsazo.omp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.omp.modules.main.fragment.work.contact.WorkLoadingView
import com.elsazo.omp.modules.main.fragment.work.contact.WorkPresenter
import com.elsazo.omp.modules.main.fragment.work.contact.WorkView
import com.elsazo.omp.modules.main.fragment.work.delegate.WorkGridCardDelegate

/**
 * 应用
 */
@SuppressLint("NotifyDataSetChanged")
class WorkFragment : BaseMainViewFragment(), WorkLoadingView, Refreshable, ItemEventListener {

    /**
     * This is set in createContentView, and reading it before then throws.
     */
    private lateinit var binding: FragmentWorkspceBinding

    private var workPresenter: WorkView? = null
    private var adapter: ItemAdapter<IItem>? = null
    /**
     * The list is shared with the presenter by reference, so rows are changed in place and never
     * by assigning a new list.
     */
    private val items = mutableListOf<IItem>()

    override fun getPresenter(): BasePresenter? = workPresenter

    override fun getTabName(): String = "work"

    override fun getPageName(): String = "WorkPage"

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentWorkspceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initPresenter() {
        super.initPresenter()
        // The presenter fills the list the adapter wraps, then calls notifyDataChange.
        workPresenter = WorkPresenter(items)
        workPresenter?.attachView(this)
    }

    override fun initView() {
        // Load-more is off, so the whole card set comes from reloadData.
        binding.includeRefresh.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
        }
        adapter = ItemAdapter<IItem>(context, items)
            .addDelegate(EmptyStateDelegate(MainEmptyType.EMPTY_WORK))
            .addDelegate(WorkGridCardDelegate())
        binding.includeRefresh.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@WorkFragment.adapter
        }
    }

    override fun initListener() {
        adapter?.setItemEventListener(this)
        binding.includeRefresh.refreshLayout.setOnRefreshListener {
            reload()
        }
    }

    /**
     * 1 is a cell click. 2 asks the presenter to load that one card.
     */
    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, params: Map<String, Any>?) {
        when (eventType) {
            1 -> handleItemClick(item, position)
            // The presenter gets both the row's position and its item. After onDestroyView the
            // presenter is null and the event is dropped.
            2 -> workPresenter?.updateItem(position, item)
        }
    }

    override fun showLoading(show: Boolean?) {
        // Only an explicit true starts the loading view; false and null both stop it.
        if (show == true) {
            binding.loading.startLoading()
        } else {
            binding.loading.stopLoading()
        }
    }

    /**
     * As on the todo tab, this reloads the cards.
     */
    override fun reload() {
        // Unlike the schedule tab, there is no first-load flag, and every reload makes the same
        // call.
        workPresenter?.reloadData()
    }

    override fun notifyDataChange(position: Int, finishLoading: Boolean) {
        // -1 rebinds every row, any other value only that row.
        if (position == -1) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemChanged(position)
        }
        // A single-row update can pass false and leave a running pull untouched. Only true ends
        // the refresh.
        if (finishLoading) {
            binding.includeRefresh.refreshLayout.finishRefresh(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cards are requested again on every resume.
        reload()
    }

    override fun refresh() {
        reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach before dropping the reference so the presenter stops calling a view whose binding
        // is gone.
        workPresenter?.detachView()
        workPresenter = null
    }
}
