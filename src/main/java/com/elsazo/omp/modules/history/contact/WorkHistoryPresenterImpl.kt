/*
 * Loads a work-history report for a start/end range, turns it into an ordered list of RecyclerView
 * rows, and can capture that list as one bitmap to save to the gallery. loadReport shows a
 * progress tip and subscribes to the loader. Parsed data goes through buildItems to
 * view.showItems, errors toast and close the view, and completion hides the loading state.
 * expandedSections is shared state: buildItems refills it, and exportRecyclerImage hands that same
 * map to the capture options, so a save reflects the most recent build. Every view call is
 * null-safe, so nothing is shown before attachView or after initialize.
 */
package com.elsazo.omp.modules.history.contact

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.service.common.MediaStoreService
import com.elsazo.omp.base.service.common.impl.MediaStoreServiceImpl
import com.elsazo.omp.base.utils.ViewCaptureUtils
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.common.adapter.model.CommonRectItem
import com.elsazo.omp.modules.history.model.WorkHistoryBottomItem
import com.elsazo.omp.modules.history.model.WorkHistoryCategoryItem
import com.elsazo.omp.modules.history.model.WorkHistoryContentItem
import com.elsazo.omp.modules.history.model.WorkHistoryData
import com.elsazo.omp.modules.history.model.WorkHistoryEmptyItem
import com.elsazo.omp.modules.history.model.WorkHistorySumItem
import com.elsazo.omp.modules.history.model.WorkHistoryTitleItem
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator
import com.elsazo.threadpool.ThreadPoolHelper
import java.io.File

class WorkHistoryPresenterImpl : HistoryContactView {

    /**
     * Set only by attachView when the MvpView is a HistoryListView. Cleared by initialize.
     */
    private var view: HistoryListView? = null

    // Positions of the top and bottom spacer rows, passed to the capture options
    private val expandedSections = mutableMapOf<Int, Boolean>()

    // ==================== 构建数据项 ====================

    private fun buildItems(data: WorkHistoryData?) {
        // Null data leaves the current list untouched and records no spacer positions.
        if (data == null) return
        val items = ArrayList<IItem>()
        // Clearing first keeps indices from an earlier report out of the capture. Key 0 marks the
        // top spacer added just below.
        expandedSections.clear()
        expandedSections[0] = true

        val top = CommonRectItem().apply { height = ScreenUtils.dpToPx(100f) }
        items.add(top)

        val title = WorkHistoryTitleItem().apply {
            // Both parts pass through ValueUtils.nullToEmpty before being joined with a hyphen.
            // The name line joins its two parts with " · " the same way.
            this.date = "${ValueUtils.nullToEmpty(data.startTime)}-${ValueUtils.nullToEmpty(data.endTime)}"
            this.name = "${ValueUtils.nullToEmpty(data.createName)} · ${ValueUtils.nullToEmpty(data.organizationName)}"
        }

        items.add(title)
        items.add(WorkHistoryCategoryItem())

        val dayVos = data.travelPlanExportDayVos
        // A null or empty day list yields one divider and the empty-state row in place of day
        // rows.
        if (dayVos.isNullOrEmpty()) {
            val divider = CommonRectItem()
            divider.height = ScreenUtils.dpToPx(0.5f)
            divider.backgroundColor = Color.parseColor("#E6E6E6")
            items.add(divider)
            items.add(WorkHistoryEmptyItem())
        } else {
            // Each day gets a leading divider, even when its detail is null, in which case the day
            // shows only that divider.
            for (day in dayVos) {
                val divider = CommonRectItem()
                divider.height = ScreenUtils.dpToPx(0.5f)
                divider.backgroundColor = Color.parseColor("#E6E6E6")
                items.add(divider)
                val dayDetails = day.detail
                if (dayDetails != null) {
                    for ((index, item) in dayDetails.withIndex()) {
                        val contentItem = WorkHistoryContentItem().apply {
                            // Only a day's first detail carries the date. For a day with three
                            // details the rows are: divider, dated row, undated row, undated row.
                            if (index == 0) {
                                date = ValueUtils.nullToEmpty(day.startTime)
                            }
                            type = ValueUtils.nullToEmpty(item.typeName)
                            content = ValueUtils.nullToEmpty(item.workContent)
                        }
                        items.add(contentItem)
                    }
                }
            }
        }

        // This closing divider is added in both branches, so the summary always sits below a
        // divider.
        val divider = CommonRectItem()
        divider.height = ScreenUtils.dpToPx(0.5f)
        divider.backgroundColor = Color.parseColor("#E6E6E6")
        items.add(divider)

        // restCount is filled here, but WorkHistorySummaryDelegate binds only the other three
        // counts.
        val summary = WorkHistorySumItem().apply {
            inspectCount = ValueUtils.nullToEmpty(data.shopInspectionCount)
            activityCount = ValueUtils.nullToEmpty(data.activityCount)
            reviewCount = ValueUtils.nullToEmpty(data.auditCount)
            restCount = ValueUtils.nullToEmpty(data.restCount)
        }
        items.add(summary)

        val divider1 = CommonRectItem()
        divider1.height = ScreenUtils.dpToPx(0.5f)
        divider1.backgroundColor = Color.parseColor("#E6E6E6")
        items.add(divider1)

        items.add(WorkHistoryBottomItem().apply {
            culture = ValueUtils.nullToEmpty(data.culture)
        })

        // The size is read before the add, so it equals the bottom spacer's index. With no days
        // the rows are top 0, title 1, category 2, divider 3, empty 4, divider 5, summary 6,
        // divider 7, bottom 8, so the key is 9.
        expandedSections[items.size] = true
        items.add(CommonRectItem().apply { height = ScreenUtils.dpToPx(20f) })

        view?.showItems(items)
    }

    // ==================== 网络 ====================

    override fun loadReport(startTime: String, endTime: String) {
        // This tip is hidden by hideLoading in onComplete.
        view?.showProgressTip("生成报告中")
        LoaderCache.getInstance().travelPlanLoader.getWorkHistory(startTime, endTime)
            .subscribe(object : BaseNetObserver() {
                // On failure the server message is toasted and the view is closed, so no partial
                // report stays on screen.
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    ToastUtils.showToast(message)
                    view?.close()
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The JSON object is mapped onto WorkHistoryData by fastjson, and buildItems
                    // runs with the result.
                    val data = jsonObject.toJavaObject(WorkHistoryData::class.java)
                    buildItems(data)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            })
    }

    // ==================== 保存长图 ====================

    override fun saveReportImage(recyclerView: RecyclerView) {
        // The tip is hidden in exportRecyclerImage, after the save call returns on the pool
        // thread.
        view?.showProgressTip("保存报告中")
        // The capture runs on the caller's thread; the save runs on a pool thread.
        exportRecyclerImage(recyclerView)
    }

    private fun exportRecyclerImage(recyclerView: RecyclerView) {
        val options = ViewCaptureUtils.CaptureOptions().apply {
            // This is the same map that buildItems fills, not a copy, so it holds the spacer
            // indices of the latest build.
            this.expandedSections = this@WorkHistoryPresenterImpl.expandedSections
            // The capture width is the screen width, not the RecyclerView's own width.
            this.width = ScreenUtils.getScreenWidth()
        }
        // The bitmap is produced before the pool task starts, so the task only carries the
        // finished bitmap.
        val bitmap = ViewCaptureUtils.captureView(recyclerView, options)
        // The save goes through the MediaStoreService found by ServiceLocator, with
        // SaveToGalleryCallback reporting the outcome.
        ThreadPoolHelper.getInstance().execute {
            ServiceLocator.getService(MediaStoreService::class.java)
                .saveBitmapToGalleryWithPermission(bitmap, null, SaveToGalleryCallback())
            // hideLoading is posted through the RecyclerView so the view call runs on the UI
            // thread, not the pool thread.
            recyclerView.post { view?.hideLoading() }
        }
    }

    // ==================== Presenter ====================

    override fun initialize() {
        view = null
    }

    override fun attachView(mvpView: MvpView?) {
        // Any other MvpView type is ignored, and the previous view reference stays in place.
        if (mvpView is HistoryListView) view = mvpView
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    // ==================== Callbacks ====================

    class SaveToGalleryCallback : MediaStoreServiceImpl.SaveCallback {
        override fun onSaved(file: File?) {
            // A null file is treated as a failed save.
            if (file != null) ToastUtils.showToast("已保存到相册")
            else ToastUtils.showToast("保存失败")
        }

        override fun onDenied() {
            // The denial message comes from the permission_miss_read_external string resource.
            ToastUtils.showToast(AppContext.application.getString(R.string.permission_miss_read_external))
        }
    }
}
