/*
 * Fetches pages of messages for the activity's list and turns each returned MessageData into a
 * MessageNormalItem. refresh resets page to 1 and replaces the view's items, while loadMore
 * requests the current page and appends. Both use the today loader for type 0 or null and the
 * history loader for every other value. page is advanced after a response that carries a list, so
 * it holds the next page to fetch. Every view call is null-safe, so results that arrive after
 * initialize has cleared the view are dropped.
 */
package com.elsazo.omp.modules.message.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.message.model.MessageFooterItem
import com.elsazo.omp.modules.message.model.MessageNormalItem
import com.elsazo.omp.modules.message.model.net.MessageData
import com.elsazo.omp.modules.message.model.net.MessageRequest
import com.elsazo.omp.modules.message.model.net.MessageResponse
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class TodoMessagePresenterImpl : MessageBadgeView {
    private var view: MessageRefreshView? = null
    /**
     * Starts at 0, but refresh sets it to 1 before its request, so the first refresh always asks
     * for page 1.
     */
    private var page = 0
    private var pageSize = 20


    override fun attachView(mvpView: MvpView?) {
       // Any other view type is ignored and leaves the previously attached view in place.
       if (mvpView is MessageRefreshView) {
            this.view = mvpView
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() {
        this.view = null
    }

    override fun refresh(messageType: Int?) {
        page = 1
        val typeOrZero = messageType ?: 0
        val request = MessageRequest().apply {
            this.page = this@TodoMessagePresenterImpl.page
            this.limit = pageSize
        }
        val observer = object : BaseNetObserver() {
            override fun showError(errId: Int, errText: String?) {
                super.showError(errId, errText)
                // Sending null makes the view clear its list, stop loading and, in to-do mode,
                // show the empty view.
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
                }
                items.add(item)
            }
            // Incremented even for an empty but non-null list.
            page++
        }
        // The range check is true exactly when list.size >= pageSize. For example, 20 items give
        // 20..20, which contains 20, so more pages are allowed. 19 items give the empty range
        // 20..19, so load-more is switched off.
        view?.onLoadMoreDone(false, !list.isNullOrEmpty() && (pageSize..list.size).contains(pageSize))
        view?.setItems(items)
    }

    override fun loadMore(messageType: Int?) {
        val typeOrZero = messageType ?: 0
        val request = MessageRequest().apply {
            page = this@TodoMessagePresenterImpl.page
            limit = pageSize
        }
        val observer = object : BaseNetObserver() {
            override fun showError(errId: Int, errText: String?) {
                // Only the base handling runs; the view receives neither appendItems nor
                // onLoadMoreDone for a failed page.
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

    private fun handleLoadMoreResult(data: JSONObject, messageType: Int?) {
        val messageResponse = data.toJavaObject(MessageResponse::class.java)
        val list: List<MessageData>? = messageResponse.list
        val items = mutableListOf<IItem>()
        // An empty page appends just a footer and disables load-more; page is not advanced.
        if (list.isNullOrEmpty()) {
            items.add(MessageFooterItem())
            view?.onLoadMoreDone(true, false)
        } else {
            list.forEach {
                val item: IItem = MessageNormalItem().apply {
                    this.data = it
                }
                items.add(item)
            }
            // At this point items holds only message items. For example, 12 of 20 adds a footer
            // and stops paging, while exactly 20 keeps load-more on.
            if (items.size < pageSize) {
                items.add(MessageFooterItem())
                view?.onLoadMoreDone(true, false)
            } else {
                view?.onLoadMoreDone(true, true)
            }
            page++
        }
        // appendItems also stops the loading indicator that onLoadMore started.
        view?.appendItems(items)
    }
}
