/*
 * Shows a paged, pull-to-refresh message list in one of two modes chosen by the launching intent,
 * and leaves all fetching to a presenter that calls back through MessageRefreshView. The presenter
 * is created, attached and asked for the first page in afterInit, and its view reference is
 * cleared in onBeforeDestroy. The items list is shared by reference with ItemAdapter, so setItems
 * replaces it and appendItems extends it in place, each followed by notifyDataSetChanged. Each
 * callback stops the loading indicator, and onLoadMoreDone decides whether the refresh layout may
 * request further pages.
 */
package com.elsazo.omp.modules.message

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.databinding.TodoMessageBinding
import com.elsazo.omp.modules.message.contact.MessageBadgeView
import com.elsazo.omp.modules.message.contact.MessageRefreshView
import com.elsazo.omp.modules.message.contact.TodoMessagePresenterImpl
import com.elsazo.omp.modules.message.delegate.TodoMessageDelegate

class TodoMessageActivity : BaseViewActivity(), MessageRefreshView, ItemEventListener {
    companion object {
        const val EXTRA_TYPE = "type"
        const val TYPE_NOTIFY = 0
        const val TYPE_TODO = 1
    }
    private lateinit var binding: TodoMessageBinding
    /**
     * Assigned only in afterInit; because it is lateinit, a refresh or load-more reaching it
     * before then would throw.
     */
    private lateinit var presenter: MessageBadgeView
    /**
     * Handed to the adapter as its backing list, so it must be mutated in place rather than
     * reassigned for the adapter to see changes.
     */
    private val items = mutableListOf<IItem>()
    private var adapter: ItemAdapter<IItem>? = null
    private var messageType = 0
    override fun getPageName(): String = "TodoMessagePage"


    override fun createContentView(): View {
        binding = TodoMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // A missing extra falls back to TYPE_NOTIFY. The value goes to the presenter unchanged as
        // its status, so TYPE_NOTIFY (0) requests through getTodayMessages and TYPE_TODO (1) through
        // getHistoryMessages.
        messageType = intent.getIntExtra(EXTRA_TYPE, TYPE_NOTIFY)
        with(binding.includeRefresh) {
            refreshLayout.apply {
                // The layout passed to each listener is ignored; both paths go through this
                // activity's own methods.
                setOnRefreshListener { refreshLayout -> onRefresh()}
                setOnLoadMoreListener { refreshLayout -> onLoadMore()}
            }
            adapter = ItemAdapter<IItem>(this@TodoMessageActivity, items).apply {
                addDelegate(TodoMessageDelegate())
            }
            recyclerView.layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
        }
    }

    override fun initListener() {
        super.initListener()
        binding.pageBack.setOnClickListener { onBackClicked() }
        // Depends on initView having already built the adapter; otherwise the null-safe call
        // silently attaches nothing.
        adapter?.setItemEventListener(this)
    }

    override fun initData() {
        super.initData()
        bindTitle()
    }

    override fun afterInit() {
        super.afterInit()
        presenter = TodoMessagePresenterImpl()
        presenter.attachView(this)
        refreshData()
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        // initialize sets the presenter's view to null, so network responses arriving after this
        // point reach no callback.
        presenter.initialize()
    }
    private fun onBackClicked() {
        finish()
    }

    private fun bindTitle() {
        // Any type other than 0 gets the second title, matching the presenter's choice of the
        // history request for every non-zero type.
        if (messageType == TYPE_NOTIFY) {
            binding.pageTitle.setText("消息通知")
        } else {
            binding.pageTitle.setText("重要待办")
        }
    }

    private fun onRefresh() {
        refreshData()
    }

    private fun onLoadMore() {
        binding.loadingView.startLoading()
        presenter.loadMore(messageType)
    }

    private fun refreshData() {
        binding.loadingView.startLoading()
        // Re-enabled on every refresh because onLoadMoreDone may have turned load-more off after
        // reaching the last page.
        binding.includeRefresh.refreshLayout.setEnableLoadMore(true)
        presenter.refresh(messageType)
    }

    /**
     * Renders the empty state from the incoming data before replacing the list; null clears all
     * items.
     */
    override fun setItems(data: List<IItem>?) {
        renderList(data)
        with (items) {
            clear()
            data?.let { addAll(it) }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * A null page leaves the list unchanged but still stops the loading indicator and notifies the
     * adapter.
     */
    override fun appendItems(data: List<IItem>?) {
        binding.loadingView.stopLoading()
        data?.let { items.addAll(it) }
        adapter?.notifyDataSetChanged()
    }

    /**
     * hasRefresh is true only on the load-more path, where it ends the footer's loading state;
     * hasMore alone decides whether more pages can be pulled.
     */
    override fun onLoadMoreDone(hasRefresh: Boolean, hasMore: Boolean) {
        with (binding.includeRefresh.refreshLayout) {
            if (hasRefresh) finishLoadMore(true)
            setEnableLoadMore(hasMore)
        }
    }

    private fun renderList(data: List<IItem>?) {
        binding.loadingView.stopLoading()
        binding.includeRefresh.refreshLayout.finishRefresh(true)
        // The empty view is toggled only in the to-do mode; in notify mode it is left in whatever
        // state it already had.
        if (messageType == TYPE_TODO) {
            if (data.isNullOrEmpty()) {
                binding.emptyView.show()
            } else {
                binding.emptyView.hide()
            }
        }
    }

    override fun onItemEvent(type: Int, item: IItem?, position: Int, params: Map<String, Any?>?) {
    }
}
