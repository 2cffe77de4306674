/*
 * Lists recommended locations for a location passed in as JSON, using a RecommendListPresenter
 * that sends results back through appendItems and replaceItems. Pull-to-refresh reloads the first
 * page, and load-more asks the presenter for more. Tapping an info item opens its detail screen
 * for a result. When the detail screen returns 1002, the list reloads and that code is passed back
 * on back press. Opening from the map search page turns load-more off.
 */
package com.elsazo.omp.modules.recommend.list

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.decoration.SpacingItemDecoration
import com.elsazo.omp.databinding.RecommendListBinding
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.recommend.list.contact.RecommendListAdapterView
import com.elsazo.omp.modules.recommend.list.contact.RecommendListPresenter
import com.elsazo.omp.modules.recommend.list.contact.RecommendListView
import com.elsazo.omp.modules.recommend.list.delegate.CountItemDelegate
import com.elsazo.omp.modules.recommend.list.delegate.FooterItemDelegate
import com.elsazo.omp.modules.recommend.list.delegate.RecommendInfoDelegate
import com.elsazo.omp.modules.recommend.list.model.RecommendCountItem
import com.elsazo.omp.modules.recommend.list.model.RecommendInfoItem

@SuppressLint("NotifyDataSetChanged")
@Route(path = "/recommended/location/list")
class RecommendListActivity : TitleActivity(), RecommendListAdapterView, ItemEventListener {

    override fun getPageName(): String {
        return "RecommendListPage"
    }

    companion object {

        const val CITY_DATA_KEY = "city_data"

        const val REQUEST_CODE_INFO = 1001

    }

    /**
     * This is true only when page_from equals "/shop/map/search". In that case every
     * loadRecommendList keeps load-more disabled.
     */
    private var isMapSearch = false

    private var pageFrom: String? = null

    /**
     * This stays 0 until the detail screen returns 1002. onBackPressed forwards it only when it is
     * nonzero.
     */
    private var resultCode = 0

    private lateinit var binding: RecommendListBinding

    private var location: Location? = null

    private var adapter: ItemAdapter<IItem>? = null

    /**
     * The adapter is built on this same list, so every change must be followed by
     * notifyDataSetChanged.
     */
    private val items = mutableListOf<IItem>()

    private lateinit var presenter: RecommendListView

    /**
     * This ends the load-more spinner and turns load-more off. The next loadRecommendList turns it
     * back on, unless the screen is in map search mode.
     */
    override fun finishRefresh() {
        binding.includeRefresh.refreshLayout.finishLoadMore(true)
        binding.includeRefresh.refreshLayout.setEnableLoadMore(false)
    }

    /**
     * location and isMapSearch are read here, so they must already be set by initData for the
     * request to use them.
     */
    private fun loadRecommendList() {
        binding.loadingFrame.startLoading()
        binding.includeRefresh.refreshLayout.setEnableLoadMore(!isMapSearch)
        presenter.refreshData(location, isMapSearch)
    }

    override fun afterInit() {
        super.afterInit()
        // The presenter is lateinit and created here. The refresh, load-more and destroy paths
        // that use it depend on this having run.
        this.presenter = RecommendListPresenter()
        this.presenter.attachView(this)
        loadRecommendList()
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        this.presenter.initialize()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_INFO) {
            // Other result codes from the detail screen leave the list and the stored result
            // unchanged.
            if (resultCode == 1002) {
                this.resultCode = resultCode
                loadRecommendList()
            }
        }
    }

    override fun onBackPressed() {
        // Without a 1002 from the detail screen, the activity finishes with the default result.
        if (resultCode != 0) {
            setResult(resultCode)
        }
        finish()
    }

    override fun createContentView(): View {
        binding = RecommendListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()

        setTitle("位置列表")

        binding.includeRefresh.refreshLayout.run {
            setOnRefreshListener {
                loadRecommendList()
            }
            setOnLoadMoreListener {
                this@RecommendListActivity.presenter.loadMore(location)
            }
        }

        // Item types are handled by the three delegates added here.
        this.adapter = ItemAdapter<IItem>(this, items)
            .addDelegate(CountItemDelegate())
            .addDelegate(RecommendInfoDelegate())
            .addDelegate(FooterItemDelegate())

        binding.includeRefresh.recyclerView.run {
            layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
            adapter = this@RecommendListActivity.adapter
            addItemDecoration(SpacingItemDecoration())
        }

        this.adapter?.setItemEventListener(this)

    }

    override fun initData() {
        super.initData()

        intent?.getStringExtra(CITY_DATA_KEY)?.let {
            // If the extra is missing, location stays null and is passed to the presenter as null.
            this.location = JSON.parseObject(it).toJavaObject(Location::class.java)
        }

        this.pageFrom = intent?.getStringExtra("page_from")

        isMapSearch = (pageFrom == "/shop/map/search")
    }

    override fun initListener() {
        super.initListener()

        getBackButton()?.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * Only RecommendInfoItem taps navigate. They pass the item's shopLocationAuditId as shopId and
     * forward page_from, so the detail screen's result comes back to onActivityResult.
     */
    override fun onItemEvent(type: Int, item: IItem?, position: Int, extras: MutableMap<String, Any>?) {
        when (item) {
            is RecommendInfoItem -> {
                ARouter.getInstance().build("/recommended/location/info")
                    .withString("shopId", item.data?.shopLocationAuditId)
                    .withString("page_from", pageFrom)
                    .navigation(this, REQUEST_CODE_INFO)
            }
        }
    }

    /**
     * Despite its name, this replaces the whole list: it clears items and then adds the new ones.
     * A null list shows the alternate empty status with no rows. A list holding only a
     * RecommendCountItem shows the empty status while still keeping that count row.
     */
    override fun appendItems(items: List<IItem>?) {
        binding.loadingFrame.stopLoading()
        binding.includeRefresh.refreshLayout.finishRefresh(true)
        binding.includeRefresh.refreshLayout.finishLoadMore(true)
        this.items.clear()
        binding.emptyView.hide()
        if (items == null) {
            binding.emptyView.showStatusAlt(true, 0)
        } else {
            this.items.addAll(items)
            if (items.size == 1 && items[0] is RecommendCountItem) {
                binding.emptyView.showStatus(color = 0)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Despite its name, this appends to the current list, as a loaded page would. A null list only
     * ends the load-more spinner.
     */
    override fun replaceItems(items: List<IItem>?) {
        binding.includeRefresh.refreshLayout.finishLoadMore(true)
        items?.let {
            this.items.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }

}
