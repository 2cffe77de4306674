/*
 * Fetches paged material print records for one expiry type and the view's shop, turns each record
 * into a MaterialItem in the shared items list, and tells the attached view what changed. refresh
 * resets page to 1, and its response goes through replaceItems, which clears the list and refills
 * it. loadMore requests the current page, and its response goes through appendPage, which adds to
 * the end. Each non-empty result increments page, so the next loadMore asks for the following
 * page. The view is held only if it is a MaterialListView, and every view call does nothing while
 * none is attached.
 */
package com.elsazo.omp.modules.main.fragment.material.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.main.fragment.material.model.MaterialItem
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintRecordRequest
import com.elsazo.omp.modules.main.fragment.work.model.net.PageResponse
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

internal class MaterialContactPresenterImpl(val expireType: String?,
                                           val items: MutableList<IItem>)

    : MaterialPresenter {

    private var view: MaterialListView? = null

    /**
     * Drops any held view, so attachView must run after this for callbacks to reach the screen.
     */
    override fun initialize() {
        view = null
    }

    override fun attachView(view: MvpView?) {
        if (view is MaterialListView) {
            this.view = view
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun refresh() {
        view?.needRefresh(false)
        val shopId = view?.getShopData()?.shopId
        // Both values are required; otherwise no request is sent and only the loading state is
        // cleared.
        if (!expireType.isNullOrBlank() && !shopId.isNullOrBlank()) {
            view?.showLoading()
            page = 1

            LoaderCache.getInstance().materialLoader.getWorkbenchValidRecords(MaterialPrintRecordRequest().apply {
                this.expireType = this@MaterialContactPresenterImpl.expireType
                this.shopId = shopId
                this.limit = pageSize
                this.page = this@MaterialContactPresenterImpl.page
            }).subscribe(object : BaseNetObserver()  {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    // Only expiry type "3" shows the message and the empty state on failure; other
                    // types only get the base handling.
                    if (expireType == "3") {
                        ToastUtils.showToast(message)
                        view?.showEmpty()
                    }
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.hideLoading()
                }

                override fun onObjectData(result: JSONObject) {
                    super.onObjectData(result)
                    // The TypeReference subclass keeps the generic page type for fastjson, and the
                    // cast drops the nullable element type.
                    val data = result.toJavaObject(RefreshResponseType())
                            as PageResponse<MaterialPrintData>
                    replaceItems(data.list)
                }
            })

        } else {
            view?.hideLoading()
        }
        
    }

    override fun loadMore() {
        val shopId = view?.getShopData()?.shopId
        if (!expireType.isNullOrBlank() && !shopId.isNullOrBlank()) {
            view?.showLoading()

            LoaderCache.getInstance().materialLoader.getWorkbenchValidRecords(MaterialPrintRecordRequest().apply {
                this.expireType = this@MaterialContactPresenterImpl.expireType
                this.shopId = shopId
                this.limit = pageSize
                // There is no reset here: page was already advanced by the last successful
                // response, so this fetches the next page.
                this.page = this@MaterialContactPresenterImpl.page
            }).subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    view?.onLoadMoreDone()
                }

                override fun onObjectData(result: JSONObject) {
                    super.onObjectData(result)
                    val data = result.toJavaObject(LoadMoreResponseType())
                            as PageResponse<MaterialPrintData>
                    appendPage(data.list)
                }
            })

        } else {
            view?.onLoadMoreDone()
        }
        
    }

    /**
     * Number of the next page to request, starting at 1.
     */
    private var page = 1
    private val pageSize = 20

    fun appendPage(data: List<Any?>?) {
        // Starts the change range two rows before the old end. For example, 40 items give offset
        // 38, and after 20 are added the count is 60 − 38 = 22.
        val startOffset = if (items.size > 1) items.size - 2 else 0
        var loadMore = false
        if (!data.isNullOrEmpty()) {
            addMaterialItems(data)
            // More pages are assumed only after a full page. For example, 20 rows continue paging
            // and 13 stop it.
            loadMore = data.size >= pageSize
            page++
            view?.notifyListChange(startOffset, items.size - startOffset)
        }
        // Runs even for an empty page, passing false so the view stops offering more.
        view?.onLoadMoreDone(loadMore)
    }

    fun replaceItems(data: List<Any?>?) {
        // Cleared before the check, so an empty or null response leaves an empty list.
        items.clear()
        if (!data.isNullOrEmpty()) {
            view?.showEmpty(false)
            addMaterialItems(data)
            val loadMore = data.size >= pageSize
            page++
            view?.onLoadMoreDone(loadMore)
            view?.notifyListChange(-1)
        } else {
            view?.showEmpty()
        }
    }

    private fun addMaterialItems(data: List<Any?>?) {
        data?.forEach {
            // Null or other-typed entries are skipped, so fewer items than data.size may be added.
            if (it !is MaterialPrintData) return@forEach
            val item = MaterialItem()
            item.data = it
            items.add(item)
        }
    }
}
