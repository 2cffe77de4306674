/*
 * Shows messages in one of two modes chosen by an intent extra: the message centre (with a
 * read-all action) or the history list. The presenter loads pages and calls back into setItems,
 * appendItems, markRead, markAllRead and onLoadMoreDone. Those callbacks edit the one items list
 * that the adapter also holds, then notify it. In message-centre mode, history and footer rows are
 * kept below the normal messages after every change. Clicking a history row opens this same route
 * again in history mode.
 */
package com.elsazo.omp.modules.message

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.databinding.ActivityMessageBinding
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.message.contact.MessageContactView
import com.elsazo.omp.modules.message.contact.MessageListView
import com.elsazo.omp.modules.message.contact.NotifyMessagePresenterImpl
import com.elsazo.omp.modules.message.delegate.HistoryMessageDelegate
import com.elsazo.omp.modules.message.delegate.MessageFooterDelegate
import com.elsazo.omp.modules.message.delegate.NormalMessageDelegate
import com.elsazo.omp.modules.message.model.MessageFooterItem
import com.elsazo.omp.modules.message.model.MessageHistoryItem
import com.elsazo.omp.modules.message.model.MessageNormalItem
import com.elsazo.omp.modules.router.RouteDispatcher
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Lint is suppressed because reorderItems and markAllRead always refresh the whole list.
 */
@SuppressLint("NotifyDataSetChanged")
@Route(path = "/message/index")
class MessageActivity : TitleActivity(), MessageListView, ItemEventListener {
    private lateinit var binding: ActivityMessageBinding

    /**
     * The adapter is built on this exact list instance, so it is only ever changed in place.
     * Assigning a new list would leave the adapter showing stale rows.
     */
    private val items = mutableListOf<IItem>()

    private var adapter: ItemAdapter<IItem>? = null

    /**
     * Overwritten in initView from EXTRA_TYPE. It decides the title, the reordering, the
     * empty-view handling and what the presenter loads.
     */
    private var type = TYPE_MESSAGE_CENTER

    private lateinit var messagePresenter: MessageContactView

    private fun onBackClicked(view: View) = finish()

    private fun onReadAllClicked(view: View) = messagePresenter.readAll()

    private fun onRefresh(refresh: RefreshLayout) = requestData()

    private fun onLoadMore(refresh: RefreshLayout) {
        // The loading indicator shown here is stopped again when appendItems is called.
        binding.loadingFrame.startLoading()
        messagePresenter.loadMore(type)
    }

    override fun afterInit() {
        super.afterInit()
        messagePresenter = NotifyMessagePresenterImpl()
        messagePresenter.attachView(this)
        requestData()
    }

    override fun markAllRead() {
        items.forEach { item ->
            if (item is MessageNormalItem) {
                // This is the same status value that markRead writes for a single item. Only
                // normal message rows are affected.
                item.data?.messageStatus = "2"
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        messagePresenter.detachView()
    }

    override fun markRead(messageRecordId: String) {
        // Only the first row with a matching record id is updated. If nothing matches, no row is
        // changed or notified.
        items.find {
            it is MessageNormalItem && it.data?.messageRecordId == messageRecordId
        }?.let {
            if (it is MessageNormalItem) it.data?.messageStatus = "2"
            adapter?.notifyItemChanged(items.indexOf(it))
        }
    }

    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, extras: MutableMap<String, Any?>?) {
        when (item) {
            is MessageNormalItem -> {
                handleNormalItemClick(item)
            }
            is MessageHistoryItem -> {
                openHistory()
            }
        }
    }

    override fun setItems(items: List<IItem>?) {
        // The load result is handled using the incoming list before it is copied. A null list
        // leaves the screen empty, not unchanged.
        handleLoadResult(items)
        this.items.clear()
        items?.let {
            this.items.addAll(it)
        }
        reorderItems()
    }

    override fun appendItems(items: List<IItem>?) {
        binding.loadingFrame.stopLoading()
        // A null page changes nothing, although the loading indicator was already stopped above.
        items?.let {
            this.items.addAll(it)
            reorderItems()
        }
    }

    override fun onLoadMoreDone(hasNextPage: Boolean, enabled: Boolean) {
        binding.includeRefresh.refreshLayout.let {
            // The load-more animation is only finished when another page exists. Whether further
            // load-more is allowed comes separately from enabled.
            if (hasNextPage) it.finishLoadMore(true)
            it.setEnableLoadMore(enabled)
        }
    }

    override fun initData() {
        super.initData()
        setupTitle()
    }

    override fun initListener() {
        super.initListener()
        getBackButton()?.setOnClickListener { onBackClicked(it) }
        // If the adapter has not been built yet in initView, this call is skipped and row clicks
        // are never delivered.
        adapter?.setItemEventListener(this)
    }

    override fun initView() {
        super.initView()
        setTitleDividerVisible(true)
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_MESSAGE_CENTER)
        binding.includeRefresh.refreshLayout.let {
            it.setOnRefreshListener(this::onRefresh)
            it.setOnLoadMoreListener(this::onLoadMore)
        }
        adapter = ItemAdapter<IItem>(this, items)
            .addDelegate(NormalMessageDelegate())
            .addDelegate(HistoryMessageDelegate())
            .addDelegate(MessageFooterDelegate())
        binding.includeRefresh.recyclerView.run {
            layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
            adapter = this@MessageActivity.adapter
        }
    }

    private fun openHistory() {
        // The history list is this same activity, opened as a new screen with TYPE_HISTORY.
        ARouter.getInstance().build("/message/index")
            .withInt(EXTRA_TYPE, TYPE_HISTORY)
            .navigation(this)
    }

    /**
     * In message-centre mode, rows are sorted into normal messages, then history rows, then footer
     * rows, keeping their order within each group. For example, [Footer, N1, History, N2] becomes
     * [N1, N2, History, Footer]. History mode keeps the order as received, but the list is still
     * redrawn.
     */
    private fun reorderItems() {
        if (type == TYPE_MESSAGE_CENTER) {
            val normalItems = arrayListOf<IItem>()
            val footerItems = arrayListOf<IItem>()
            items.forEach {
                if (it is MessageFooterItem || it is MessageHistoryItem) footerItems.add(it)
                else normalItems.add(it)
            }
            val historyItems = arrayListOf<IItem>()
            val readItems = arrayListOf<IItem>()
            footerItems.forEach {
                if (it is MessageHistoryItem) historyItems.add(it)
                else readItems.add(it)
            }
            val newItems = normalItems + historyItems + readItems
            items.clear()
            items.addAll(newItems)
        }
        adapter?.notifyDataSetChanged()
    }

    private fun handleNormalItemClick(normalItem: MessageNormalItem) {
        normalItem.data?.also { msg ->
            msg.targetUrl?.let {
                RouteDispatcher.route(it)
            }
            // For a muted item, the presenter is never told the message was read.
            if (normalItem.mute) return@also
            // Only unread messages with a non-empty record id are reported, so repeat clicks send
            // no extra requests.
            if (!msg.messageRecordId.isNullOrEmpty() && !msg.isRead())
                messagePresenter.readMessage(msg.messageRecordId)
        }
    }

    private fun handleLoadResult(items: List<IItem>?) {
        binding.loadingFrame.stopLoading()
        binding.includeRefresh.refreshLayout.finishRefresh(true)
        // The empty view is only shown or hidden in history mode. The message centre leaves it as
        // it is.
        if (type == TYPE_HISTORY) {
            if (items == null || items.isEmpty()) binding.emptyView.showHistoryEmpty()
            else binding.emptyView.hide()
        }
    }

    private fun setupTitle() {
        if (type == TYPE_HISTORY) {
            setTitle("历史消息")
            hideActionView()
        } else {
            setTitle("消息中心")
            setPageAction("一键已读") { onReadAllClicked(it) }
        }
    }

    private fun requestData() {
        binding.loadingFrame.startLoading()
        // Load-more is turned back on for every refresh, since onLoadMoreDone may have turned it
        // off after a final page.
        binding.includeRefresh.refreshLayout.setEnableLoadMore(true)
        messagePresenter.refresh(type)
    }

    override fun createContentView(): View {
        binding = ActivityMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "MessagePage"

    companion object {
        const val EXTRA_TYPE = "type"
        const val TYPE_MESSAGE_CENTER = 0
        const val TYPE_HISTORY = 1
    }
}
