/*
 * Shows a pull-to-refresh, paged list of shop locations for a city that arrives as a JSON extra,
 * and opens a location's detail page when one is tapped. The activity and its adapter share one
 * mutable item list. Presenter callbacks change that list and then call notifyDataSetChanged, and
 * refresh and load-more gestures go back to the presenter. loadShops reads binding and location,
 * so createContentView must run before initPresenter, and location stays null unless initView has
 * parsed it first. A detail page that returns result code 1002 makes the list reload from the
 * first page.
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
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.recommend.list.model.ShopCountItem
import com.elsazo.omp.modules.recommend.list.model.ShopInfoItem
import id.ShopListPresenter
import id.ShopListPresenterImpl
import id.ShopListView
import jd.ShopCountDelegate
import jd.ShopInfoDelegate
import jd.ShopLoadingDelegate
import r8.ShopListBinding
import u7.AdapterCallback
import com.elsazo.omp.base.adapter.ItemAdapter

@SuppressLint("NotifyDataSetChanged")
@Route(path = "/recommended/location/list")
class ShopListActivity : TitleActivity(), ShopListView, AdapterCallback {

    /**
     * EXTRA_CITY_DATA is the intent key for the JSON-encoded Location, and REQUEST_CODE_SHOP_INFO
     * pairs the detail-page launch with its result in onActivityResult.
     */
    companion object {
        const val EXTRA_CITY_DATA = "city_data"
        const val REQUEST_CODE_SHOP_INFO = 1001
    }

    private var adapter: ItemAdapter<IItem>? = null
    private var location: Location? = null
    private lateinit var presenter: ShopListPresenter
    private lateinit var binding: ShopListBinding
    /**
     * The adapter is built on this same list object, so any change here needs a notify call before
     * it shows on screen.
     */
    private val items = mutableListOf<IItem>()

    override val pageName: String
        get() = "ShopListPage"

    override fun createContentView(): View {
        binding = ShopListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = ShopListPresenterImpl()
        presenter.attachView(this)
        // The first page loads as soon as the presenter is attached, with no user action.
        loadShops()
    }


    override fun releasePresenter() {
        super.releasePresenter()
        presenter.onDestroy()
    }

    // region view

    override fun initListener() {
        super.initListener()
        getBackView()?.setOnClickListener { onBackClick(it) }
    }

    override fun initView() {
        super.initView()
        setTitleText("位置列表")
        intent?.apply {
            // With no extra, location stays null and the presenter receives null for every page
            // request.
            getStringExtra(EXTRA_CITY_DATA)?.let { cityData ->
                location = JSON.parseObject(cityData).toJavaObject(Location::class.java)
            }
        }
        binding.content.refreshLayout.apply {
            setOnRefreshListener { onRefreshRequested() }
            setOnLoadMoreListener { onLoadMoreRequested() }
        }
        // Each delegate handles one item kind: the count header, a shop entry, and the loading
        // row.
        adapter = ItemAdapter<IItem>(this, items)
            .addDelegate(ShopCountDelegate())
            .addDelegate(ShopInfoDelegate())
            .addDelegate(ShopLoadingDelegate())
        binding.content.recyclerView.apply {
            layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
            adapter = this@ShopListActivity.adapter
            addItemDecoration(ShopListSpacingDecoration())
        }
        adapter?.setCallback(this)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Load-more is switched back on here because onLoadError turns it off, so a refresh or a
     * reload is the only way to page again after an error.
     */
    private fun loadShops() {
        binding.loadingView.showLoading()
        binding.content.refreshLayout.setEnableLoadMore(true)
        presenter.loadFirstPage(location)
    }

    private fun onRefreshRequested() {
        loadShops()
    }

    private fun onLoadMoreRequested() {
        presenter.loadNextPage(location)
    }

    // endregion

    // region presenter

    override fun onRefreshSuccess(list: List<IItem>?) {
        binding.loadingView.hideLoading()
        binding.content.refreshLayout.finishRefresh(true)
        binding.content.refreshLayout.finishLoadMore(true)
        // The old items are always dropped, even when the new result is null, so a failed refresh
        // leaves an empty list.
        items.clear()
        binding.emptyView.hide()
        if (list == null) {
            binding.emptyView.showEmpty(true, 0)
        } else {
            items.addAll(list)
            // A single ShopCountItem means the header came back with no shops, so the empty view
            // shows while the header stays in the list.
            if (list.size == 1 && list[0] is ShopCountItem) {
                binding.emptyView.showEmpty(type = 0)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onLoadMoreSuccess(list: List<IItem>?) {
        binding.content.refreshLayout.finishLoadMore(true)
        // A null page finishes the load-more animation and leaves the list unchanged.
        if (list != null) {
            items.addAll(list)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onLoadError() {
        binding.content.refreshLayout.finishLoadMore(true)
        // Paging stays off until the next loadShops call.
        binding.content.refreshLayout.setEnableLoadMore(false)
    }

    // endregion

    override fun onItemClick(
        position: Int,
        item: IItem?,
        subPosition: Int,
        extras: MutableMap<String, Any>?
    ) {
        // Only shop entries navigate, and the audit id is passed as is, even when it is null.
        if (item is ShopInfoItem) {
            //位置详情
            ARouter.getInstance()
                .build("/recommended/location/info")
                .withString(
                    "shop_id",
                    item.data?.shopLocationAuditId
                )
                .navigation(this, REQUEST_CODE_SHOP_INFO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, including a cancelled detail page, leaves the list as it is.
        if (requestCode == REQUEST_CODE_SHOP_INFO && resultCode == 1002) {
            loadShops()
        }
    }
}
