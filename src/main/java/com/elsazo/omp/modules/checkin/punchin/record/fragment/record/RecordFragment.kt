/*
 * Shows a paginated list of attendance export records with pull-to-refresh. The presenter is given
 * the same items list the adapter renders. It reports back through notifyDataChange,
 * onLoadMoreDone, showLoading and showEmptyView. Refresh, load-more and every resume call into the
 * presenter. Tapping a record compares its expiry time with server time before asking the
 * presenter to download the file.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.record

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.decoration.SpacingItemDecoration
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.parseDateToMillis
import com.elsazo.omp.base.kt.parseLong
import com.elsazo.omp.databinding.ExportRecordBinding
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.contact.ExportRecordListView
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.contact.ExportRecordPresenter
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.contact.ExportRecordView
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.delegate.ExportRecordDelegate
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.delegate.ExportRecordFooterDelegate
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.ExportRecordData
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.item.ExportRecordItem
import com.elsazo.omp.modules.recommend.list.delegate.FooterItemDelegate
import com.elsazo.omp.network.ServerTime

@SuppressLint("NotifyDataSetChanged")
class RecordFragment: EmptyViewFragment(), ExportRecordListView, ItemEventListener {

    override fun getPageName(): String {
        return "ExportRecordPage"
    }

    override fun initData() {
        afterViewsCreated()
    }

    /**
     * The presenter is lateinit and is built only here. refresh in onResume and the refresh-layout
     * listeners need this to have run first.
     */
    override fun afterViewsCreated() {
        // items is passed by reference, so anything the presenter puts in it is what the adapter
        // draws on the next notifyDataChange.
        presenter = ExportRecordPresenter(items).apply { attachView(this@RecordFragment) }
    }

    override fun showEmptyView(show: Boolean) {
        if (show) {
            binding.emptyView.setTextStyle("暂无考勤导出记录信息")
        } else {
            binding.emptyView.hide()
        }
    }


    override fun initView() {
        with(binding.includeRefresh.refreshLayout) {
            setOnRefreshListener {
                presenter.refresh()
            }
            setOnLoadMoreListener {
                presenter.loadMore()
            }
        }
        // Besides the record rows, the adapter renders two kinds of footer rows. Its item events
        // come back to onItemEvent.
        with(ItemAdapter<IItem>(context, items)) {
            addDelegate(ExportRecordDelegate())
            addDelegate(ExportRecordFooterDelegate())
            addDelegate(FooterItemDelegate())
            setItemEventListener(this@RecordFragment)
            // Inside this with block, adapter refers to the fragment's field, which the recycler
            // view setup below then reads.
            adapter = this
        }
        with(binding.includeRefresh.recyclerView) {
            layoutManager = LinearLayoutManager(binding.includeRefresh.recyclerView.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@RecordFragment.adapter
            addItemDecoration(SpacingItemDecoration(topSpacing = 12.dpToPxInt()))
        }
    }

    /**
     * The field is null until initView runs, and notifyDataChange uses a safe call, so an earlier
     * data callback redraws nothing.
     */
    private var adapter: ItemAdapter<IItem>? = null

    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, extras: Map<String, Any>?) {
        // Only ExportRecordItem rows react; taps on footer items and the eventType value are
        // ignored.
        when (item) {
            is ExportRecordItem -> {
                handleExport(item.data)
            }
        }
    }

    override fun notifyDataChange(position: Int, refresh: Boolean) {
        // Only a refresh ends the refresh spinner here. Load-more is ended separately in
        // onLoadMoreDone.
        if (refresh) {
            binding.includeRefresh.refreshLayout.finishRefresh(true)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onLoadMoreDone(hasMore: Boolean) {
        binding.includeRefresh.refreshLayout.apply {
            finishLoadMore(true)
            // When hasMore is false, load-more is switched off until something enables it again.
            setEnableLoadMore(hasMore)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter created in afterViewsCreated is reset here together with the view.
        presenter.initialize()
    }

    private lateinit var presenter: ExportRecordView

    private val items = mutableListOf<IItem>()

    /**
     * The pager adapter resumes only the current page, so this reload happens each time the record
     * tab becomes the current page.
     */
    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    private lateinit var binding: ExportRecordBinding

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loading.startLoading()
        } else {
            binding.loading.hide()
        }
    }

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // The view is inflated with the fragment's own layoutInflater; the inflater and container
        // parameters are not used.
        binding = ExportRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun handleExport(data: ExportRecordData?) {
        if (data == null) {
            return
        }
        val time = data.expireDate.parseDateToMillis("yyyy-MM-dd HH:mm:ss").parseLong(0L)
        // Exported files are no longer available after their expiry time
        if (ServerTime.getServerTimeMillis() > time) {
            ToastUtils.showToast("文件已删除，请重新导出！")
        } else {
            presenter.download(data)
        }
    }

}
