package com.elsazo.omp.modules.message.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.message.model.MessageFooterItem
import com.elsazo.omp.modules.message.model.MessageHistoryItem
import com.elsazo.omp.modules.message.model.MessageNormalItem
import com.elsazo.omp.modules.message.model.net.MessageData
import com.elsazo.omp.modules.message.model.net.MessageRequest
import com.elsazo.omp.modules.message.model.net.MessageResponse
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

/**
 * Paged message list. refresh loads page 1 and loadMore loads the following pages. Both use
 * sendMessage for type 0 or null, and readMessage for any other type.
 */
class NotifyMessagePresenterImpl : MessageContactView {
    private var view: MessageListView? = null
    /**
     * Next page to request. It advances after each refresh with a non-null list and after each
     * non-empty load-more, so a refresh of page 1 leaves it at 2.
     */
    private var page = 0
    private var pageSize = 20


    override fun attachView(mvpView: MvpView?) {
        if (mvpView is MessageListView) {
            this.view = mvpView
        }
    }

    override fun detachView() {
        view = null
        MvpHelper.detachView(this)
    }

    override fun initialize() {
        this.view = null
    }
    override fun readMessage(messageRecordId: String?) {
        // A null or blank id makes no request.
        if (messageRecordId.isNullOrBlank()) return
        LoaderCache.getInstance().getMessageLoader()
            ?.readMessage(messageRecordId)
            ?.subscribe(object : BaseNetObserver() {
                override fun showError(errId: Int, errText: String?) {
                    super.showError(errId, errText)
                }

                override fun onObjectData(data: JSONObject) {
                    super.onObjectData(data)
                    // The view gets the requested id, not data from the response.
                    view?.markRead(messageRecordId)
                }
            })
    }

    override fun readAll() {
        LoaderCache.getInstance().getMessageLoader()
            ?.readAllMessages()
            ?.subscribe(object : BaseNetObserver() {
                override fun showError(errId: Int, errText: String?) {
                    super.showError(errId, errText)
                }

                override fun onObjectData(data: JSONObject) {
                    super.onObjectData(data)
                    view?.markAllRead()
                }
            })
    }

    override fun loadMore(messageType: Int?) {
        val typeOrZero = messageType ?: 0
        val request = MessageRequest().apply {
            // The page is not reset here. Before any refresh result it is still 0.
            page = this@NotifyMessagePresenterImpl.page
            limit = pageSize
        }
        val observer = object : BaseNetObserver() {
            override fun showError(errId: Int, errText: String?) {
                super.showError(errId, errText)
            }
            override fun onObjectData(data: JSONObject) {
                super.onObjectData(data)
                handleLoadMoreResult(data, typeOrZero)
            }
        }
        when(typeOrZero) {
            0 -> LoaderCache.getInstance().getMessageLoader()
                ?.getTodayMessages(request)
                ?.subscribe(observer)
            else -> LoaderCache.getInstance().getMessageLoader()
                ?.getHistoryMessages(request)
                ?.subscribe(observer)
        }
    }

    override fun refresh(messageType: Int?) {
        page = 1
        val typeOrZero = messageType ?: 0
        val request = MessageRequest().apply {
            this.page = this@NotifyMessagePresenterImpl.page
            this.limit = pageSize
        }
        val observer = object : BaseNetObserver() {
            override fun showError(errId: Int, errText: String?) {
                super.showError(errId, errText)
                // An error clears the list through setItems(null).
                view?.setItems(null)
            }

            override fun onObjectData(data: JSONObject) {
                super.onObjectData(data)
                handleRefreshResult(data, typeOrZero)
            }

        }
        when(typeOrZero) {
            0 -> LoaderCache.getInstance().getMessageLoader()
                ?.getTodayMessages(request)
                ?.subscribe(observer)
            else -> LoaderCache.getInstance().getMessageLoader()
                ?.getHistoryMessages(request)
                ?.subscribe(observer)
        }
    }

     private fun handleRefreshResult(data: JSONObject, messageType: Int?) {
        val messageResponse = data.toJavaObject(MessageResponse::class.java)
        val list: List<MessageData>? = messageResponse.list
        val items = mutableListOf<IItem>()
        if (list != null) {
            list.forEach {
                val item: IItem = MessageNormalItem().apply {
                    this.data = it
                    // Type 1 marks every item muted. Only type 0 appends a history item after
                    // the list.
                    this.mute = messageType == 1
                }
                items.add(item)
            }
            if (messageType == 0) {
                items.add(MessageHistoryItem())
            }
            page++
        }
        // hasMore is true only when list.size >= pageSize. With 20 items the range 20..20 contains
        // 20. With 15 items, 20..15 is empty, so the result is false. A null or empty list also
        // gives false.
        view?.onLoadMoreDone(false, !list.isNullOrEmpty() && (pageSize..list.size).contains(pageSize))
        view?.setItems(items)
    }


    private fun handleLoadMoreResult(data: JSONObject, messageType: Int?) {
        val messageResponse = data.toJavaObject(MessageResponse::class.java)
        val list: List<MessageData>? = messageResponse.list
        val items = mutableListOf<IItem>()
        if (list.isNullOrEmpty()) {
            items.add(MessageFooterItem())
            // An empty page ends paging and appends only a footer. page is not advanced, so
            // another load-more asks for the same page.
            view?.onLoadMoreDone(true, false)
        } else {
            list.forEach {
                val item: IItem = MessageNormalItem().apply {
                    this.data = it
                    this.mute = messageType == 1
                }
                items.add(item)
            }
            // The count is taken before the footer is added. With pageSize 20, a page of 20 items
            // leaves more to load and a page of 19 ends paging.
            if (items.size < pageSize) {
                items.add(MessageFooterItem())
                view?.onLoadMoreDone(true, false)
            } else {
                view?.onLoadMoreDone(true, true)
            }
            page++
        }
        view?.appendItems(items)
    }
}
