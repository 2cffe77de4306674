/*
 * Backs a paged list of attendance export records and their file downloads. It fills a
 * caller-owned item list in place and then tells the attached view to redraw. refresh() and
 * loadMore() call requestPage, which fetches one page and hands the JSON to handleData. handleData
 * rebuilds the footer entries and sets the empty and loading state. Downloads take one of two
 * routes: a browser open of the cloud URL, or a local download that may need a storage permission
 * first.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.record.contact

import android.Manifest
import android.graphics.Color
import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.download.DownloadConfig
import com.elsazo.omp.base.download.FileDownloader
import com.elsazo.omp.base.permission.PermissionUtils
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.ExportRecordData
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.ExportRecordResponse
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.item.ExportRecordFooterItem
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.item.ExportRecordItem
import com.elsazo.omp.modules.common.model.PageRequest
import com.elsazo.omp.modules.recommend.list.model.FooterItem
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

/**
 * items is shared with the list adapter, so every change here is made in place and followed by
 * notifyDataChange.
 */
class ExportRecordPresenter(private val items: MutableList<IItem>) : ExportRecordView {

    /**
     * This is null until attachView receives an ExportRecordListView, and null again after
     * initialize(); every callback uses view?. so it does nothing while detached.
     */
    private var view: ExportRecordListView? = null

    /**
     * The page is 1-based and advances only after a non-empty page arrives.
     */
    private var pageIndex = 1
    private val pageSize = 10

    private val exportFooter = ExportRecordFooterItem()

    private val footerItem: FooterItem = FooterItem()

    init {
        footerItem.corlor = Color.parseColor("#7C8AA1")

    }


    override fun attachView(view: MvpView?) {
        if (view is ExportRecordListView) {
            this.view = view
        }
    }

    override fun detachView() {
        super.detachView()
    }

    override fun initialize() {
        view = null
    }


    /**
     * The interface download goes to the browser route; the permission-checked local download is
     * only reached through checkAndDownload.
     */
    override fun download(data: ExportRecordData) {
        downloadCloudFile(data)
    }

    /**
     * 分页查询接口
     *
     * @param refresh 是否刷新（从第一页重新加载）
     */
    private fun requestPage(refresh: Boolean) {
        // On refresh, the list is emptied before the request rather than when the response
        // arrives.
        if (refresh) {
            pageIndex = 1
            items.clear()
        }
        val params = PageRequest().apply {
            page = pageIndex
            limit = pageSize
        }
        view?.showLoading(true)
        LoaderCache.getInstance().punchLoader?.getExportRecordPage(params)?.subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
                view?.showLoading(false)
                ToastUtils.showToast(message)
            }

            override fun onObjectData(data: JSONObject) {
                super.onObjectData(data)
                handleData(data, refresh)
            }
        })

    }

    private fun handleData(data: JSONObject, refresh: Boolean) {
        val list = data.toJavaObject(ExportRecordResponse::class.java).list

        // Old footers are removed before the new rows are appended, so they never end up in the
        // middle of the list.
        items.removeAll { it is FooterItem || it is ExportRecordFooterItem }

        // An empty page gets the end footer only on load-more; an empty refresh leaves the list
        // empty, so the empty view shows.
        if (list.isNullOrEmpty()) {
            if (!refresh) {
                items.add(footerItem)
            }
            view?.onLoadMoreDone(false)
        } else {
            items.addAll(list.map {
                val item = ExportRecordItem()
                item.data = it
                return@map item
            })
            // With pageSize 10, a page of 7 rows gives hasMore false, and on load-more the end
            // footer is added.
            val hasMore = list.size >= pageSize
            if (!hasMore && !refresh) {
                items.add(footerItem)
            }
            view?.onLoadMoreDone(hasMore)
            // Because the index grows only here, a load-more that returns nothing asks for the
            // same page again next time.
            pageIndex++
        }

        // exportFooter goes just before the last FooterItem, or at the end if there is none. For
        // example, [r1, r2, footer] gives index 2 and becomes [r1, r2, exportFooter, footer].
        if (items.isNotEmpty()) {
            var index = items.indexOfLast {
                it is FooterItem
            }
            if (index == -1) { //没有footer时放到末尾
                index = items.size
            }
            items.add(index, exportFooter)
        }


        view?.showLoading(false)
        view?.showEmptyView(items.isEmpty())
        view?.notifyDataChange(-1, refresh)


    }

    override fun refresh() {
        pageIndex = 1
        requestPage(true)
    }

    override fun loadMore() {
        requestPage(false)
    }

    fun checkAndDownload(data: ExportRecordData) {
        // On API 29 and above the download runs without a request; below that,
        // WRITE_EXTERNAL_STORAGE must be granted first.
        if (Build.VERSION.SDK_INT >= 29) {
            downloadFile(data)
        } else {
            PermissionUtils.requestPermissionInTopActivity(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) {
                if (it.granted) {
                    downloadFile(data)
                } else {
                    ToastUtils.showToast(
                        AppContext.application.getString(R.string.permission_miss_read_external)
                    )
                }
            }
        }
    }

    fun downloadCloudFile(data: ExportRecordData) {
        FileDownloader.getInstance().openInBrowser(AppContext.application, data.cloudUrl)
    }

    private fun downloadFile(data: ExportRecordData) {
        // A missing URL becomes an empty string, and a missing name becomes a default .xlsx file
        // name.
        val config = DownloadConfig(data.cloudUrl ?: "", data.fileName ?: "考勤记录.xlsx")
        FileDownloader.getInstance()
            .download(AppContext.application, config, object : FileDownloader.Callback {
                override fun onStart() {
                    view?.showLoading(true)
                }

                // Progress is ignored; the loading indicator shown in onStart is the only feedback
                // until success or error.
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(filePath: String) {
                    view?.showLoading(false)
                    ToastUtils.showToast("文件已下载到：$filePath")
                }

                override fun onError(code: Int, message: String) {
                    view?.showLoading(false)
                    ToastUtils.showToast(message)
                }
            })
    }
}
