/*
 * Runs keyword searches through the app config loader and turns each JSON response into list items
 * for a SearchResultView. search resets paging and sends the first request, while loadMore reuses
 * the page counter that appendItems advances after each full page. Search type 0 builds a preview
 * with an applications section and a contents section, and types 1 and 2 list one kind of result.
 * Only one subscription is tracked: request disposes the previous one first, and initialize does
 * the same before dropping the view.
 */
package com.elsazo.omp.modules.search.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.search.model.SearchContentItem
import com.elsazo.omp.modules.search.model.SearchRequest
import com.elsazo.omp.modules.search.model.SearchResponse
import com.elsazo.omp.modules.search.model.SearchResultItem
import com.elsazo.omp.modules.search.model.SearchSectionItem
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import io.reactivex.disposables.Disposable

class SearchPresenter : SearchDetailView {
    companion object {
        const val PREVIEW_COUNT = 5

        const val APPLICATION_TITLE = "应用"
        const val TUTORIAL_TITLE = "教程资讯"
    }

    /**
     * Next page to request. search resets it to 1, and appendItems advances it only when a full
     * page arrives, so loadMore asks for the page after the last full one.
     */
    private var page = 1
    private var pageSize = 20
    /**
     * Set only when the attached view is a SearchResultView; other views leave it unchanged, and
     * every callback does nothing while it is null.
     */
    private var view: SearchResultView? = null
    private var disposable: Disposable? = null

    /**
     * Cancels any running request before clearing the view, so a late response cannot reach it.
     */
    override fun initialize() {
        closeDisposable()
        view = null
    }

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is SearchResultView) {
            view = mvpView
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun search(keyWord: String, searchType: Int) {
        page = 1
        // Preview mode asks for one more than it shows, e.g. PREVIEW_COUNT 5 gives a limit of 6;
        // the other modes use the field value of 20.
        val pageSize = if (searchType == 0) PREVIEW_COUNT + 1 else this.pageSize
        request(keyWord, searchType, pageSize, {
            handleSearchResult(this, keyWord, searchType)
        }) { message ->
            view?.showErrorMessage(message)
        }
    }

    override fun loadMore(keyWord: String, searchType: Int) {
        // Unlike search, page is not reset here, so the request uses the value left by the
        // previous appendItems; a failure reports the load-more state as (true, false).
        request(keyWord, searchType, pageSize, {
            handleLoadMoreResult(this, keyWord, searchType)
        }, { _ ->
            view?.showLoadMoreState(true, false)
        })
    }

    /**
     * Only types 1 and 2 produce rows; any other type reports the load-more state as (true, false)
     * and still passes an empty list to showApplications.
     */
    private fun handleLoadMoreResult(`object`: JSONObject, keyWord: String, searchType: Int) {
        val response = `object`.toJavaObject(SearchResponse::class.java)
        var items = mutableListOf<IItem>()
        when(searchType) {
            1 -> {
                appendItems(items, keyWord, response.applications?.list, 1)
            }
            2 -> {
                appendItems(items, keyWord, response.contents?.list, 2)
            }
            else -> {
                view?.showLoadMoreState(true, false)
            }
        }
        view?.showApplications(items)
    }

    private fun handleSearchResult(`object`: JSONObject, keyWord: String, searchType: Int) {
        val response = `object`.toJavaObject(SearchResponse::class.java)
        val items = mutableListOf<IItem>()
        when(searchType) {
            0 -> {
                // Applications come before contents, and an empty or null list adds no header, so
                // items ends up empty only when both lists are empty.
                appendSection(items, keyWord, response.applications?.list, 1, APPLICATION_TITLE, 1)
                appendSection(items, keyWord, response.contents?.list, 2, TUTORIAL_TITLE, 2)
                // Preview mode does not page, so the load-more state is fixed here whatever the
                // result count.
                view?.showLoadMoreState(true, false)
            }
            1 -> {
                appendItems(items, keyWord, response.applications?.list, 1)
            }
            2 -> {
                appendItems(items, keyWord, response.contents?.list, 2)
            }
            else -> {
            }
        }
        // An unknown search type ends here with no rows, so it shows the empty view just like an
        // empty response.
        if (items.isEmpty()) {
            view?.showEmptyView()
        } else {
            view?.showContents(items)
        }
    }

    private fun appendItems(
        items: MutableList<IItem>,
        keyWord: String,
        data: List<*>?,
        type: Int
    ) {
        // Each element becomes one row; an element whose class does not match the type gives a row
        // with both payloads null.
        data?.forEach {
            val item = SearchResultItem(
                keyWord,
                type,
                if (type == 1 && it is CardDataItem.TabDetailItem) it else null,
                if (type == 2 && it is SearchContentItem) it else null
            )
            items.add(item)
        }
        // The count is compared with the field of 20, not with the limit that was sent. For
        // example, 20 rows give showAll false, move page from 1 to 2 and call
        // showLoadMoreState(false, true), while 7 rows leave page unchanged.
        val showAll = data == null || data.isEmpty() || data.size < pageSize
        // Only a full page means more results may follow
        if (!showAll) {
            page++
        }
        view?.showLoadMoreState(showAll, !showAll)
    }

    private fun appendSection(
        items: MutableList<IItem>,
        keyWord: String,
        data: List<*>?,
        type: Int,
        title: String,
        sectionType: Int
    ) {
        // The header count is the number of elements returned, e.g. 6 under the preview limit,
        // while at most PREVIEW_COUNT rows follow it.
        val totalCount = data?.size ?: 0
        if (totalCount == 0) {
            return
        }
        items.add(SearchSectionItem(title, sectionType, totalCount))
        val previews = data?.take(PREVIEW_COUNT).orEmpty()
        // Only the final preview row is flagged, e.g. with 6 results only index 4 gets
        // isLastInSection.
        previews.forEachIndexed { index, obj ->
            val item = SearchResultItem(
                keyWord,
                type,
                if (type == 1 && obj is CardDataItem.TabDetailItem) obj else null,
                if (type == 2 && obj is SearchContentItem) obj else null,
                isLastInSection = index == previews.size - 1
            )
            items.add(item)
        }
    }

    private fun request(
        keyWord: String,
        searchType: Int,
        pageSize: Int,
        success: JSONObject.() -> Unit,
        error: (message: String?) -> Unit
    ) {
        // Disposing the previous subscription stops its callbacks, so a slower earlier response
        // cannot overwrite this one.
        closeDisposable()
        val searchRequest = SearchRequest().apply {
            this.searchKeyword = keyWord
            this.searchType = searchType
            // The page is read from the field when the request is built, so any page change must
            // happen before request runs.
            this.page = this@SearchPresenter.page
            this.limit = pageSize
        }
        // If the loader is unavailable, nothing is sent and neither callback runs.
        LoaderCache.getInstance().getAppConfigLoader()?.searchItems(searchRequest)
            ?.subscribe(object : BaseNetObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    success(jsonObject)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored so closeDisposable can cancel this request when the next one starts
                    // or the presenter is initialized.
                    disposable = d
                }

                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    error(message)
                }
            })
    }

    /**
     * With no request, or one that is already disposed, this only clears the field.
     */
    private fun closeDisposable() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposable = null
    }
}
