/*
 * A search page that looks up stores by shop code and lists them. searchByQuery records the query.
 * Once the fragment is at least RESUMED, it either clears the list for an empty query or asks
 * StoreSearchPresenter for matches. Results come back through updateNearStoreList, which refills
 * the items list the adapter reads. Tapping a row either returns the store and the last query to
 * the registered SearchResultCallback, or opens navigation to the store's coordinates.
 */
package com.elsazo.omp.modules.store.search.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.databinding.LayoutSearchListBinding
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.poi.contact.PoiSearchContract
import com.elsazo.omp.modules.poi.contact.search.SearchResultCallback
import com.elsazo.omp.modules.store.adapter.StoreProfileAdapter
import com.elsazo.omp.modules.store.contact.NearStoreView
import com.elsazo.omp.modules.store.contact.StoreSearchPresenter
import com.elsazo.omp.modules.store.contact.StoreSearchView
import com.elsazo.omp.modules.store.model.ShopDetailExtData
import com.elsazo.omp.modules.store.model.StoreInfoData
import com.elsazo.omp.modules.store.model.StoreProfileItem
import com.elsazo.omp.modules.store.model.net.StoreSearchRequest
import com.elsazo.service.ServiceLocator

/**
 * 按门店编码查询门店
 * 点击结果回传给搜索回调，或发起到门店的导航
 */
class StoreSearchFragment2 : EmptyViewFragment(), NearStoreView,
    PoiSearchContract<StoreInfoData> {

    /**
     * Assigned in createContentView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: LayoutSearchListBinding

    private var presenter: StoreSearchView? = null

    /**
     * Last query passed to searchByQuery. It is recorded even when the search is skipped, and it
     * is handed back with a selected result.
     */
    private var shopCode : String? = null

    private var adapter: StoreProfileAdapter? = null

    /**
     * The same list instance is shared by the adapter and the item decoration. It is refilled in
     * place, so both see every update without being rebuilt.
     */
    private val items = mutableListOf<IItem>()

    /**
     * Set through setSearchCallback. While it is null, selecting a store has no effect.
     */
    private var searchCallback: SearchResultCallback<StoreInfoData>? = null

    override fun getPageName(): String {
        return "StoreSearchSearchPage"
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = LayoutSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {

    }

    override fun initListener() {
        super.initListener()

        // The listener is attached only if setupRecyclerView has already created the adapter. If
        // the adapter is null here, row taps are never handled.
        adapter?.setItemEventListener { eventType, item, position, part ->
            when(eventType) {
                // 选中门店，回传搜索结果
                1 -> {
                    (item as? StoreProfileItem)?.let {
                        // Only a store whose data is non-null is reported, always as a one-element
                        // list together with the current shopCode.
                        it.data?.let { data ->
                            searchCallback?.onSearchResults(mutableListOf(data), shopCode)
                        }
                    }
                }
                // 导航到门店
                2 -> {
                    (item as? StoreProfileItem)?.let {
                        // Latitude and longitude are converted with parseDouble from the store's
                        // fields, and the address is passed unchanged.
                        ServiceLocator.getService(LocationService::class.java)
                            .openNavigation(
                                context, Location().apply {
                                    latitude = it.data?.latitude.parseDouble()
                                    longitude = it.data?.longitude.parseDouble()
                                    address = it.data?.shopAddress
                                }
                            )
                    }
                }
            }
        }
    }

    override fun afterViewsCreated() {
        super.afterViewsCreated()

        // The presenter is created once views exist, and this fragment is attached as the view
        // that receives its results.
        presenter = StoreSearchPresenter().apply {
            attachView(this@StoreSearchFragment2)
        }
    }

    override fun initView() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // This is null when the fragment has no context, and the RecyclerView is then left without
        // an adapter.
        adapter = context?.let { StoreProfileAdapter(it, items) }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@StoreSearchFragment2.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The last row gets 30dp of bottom spacing and every other row gets 12dp. With
                    // 3 items, position 2 gets 30dp, while positions 0 and 1 get 12dp. The check
                    // uses items.size at layout time.
                    if (parent.getChildAdapterPosition(view) == items.size - 1) {
                        outRect.set(0, 0, 0, ScreenUtils.dpToPxInt(30))
                    } else {
                        outRect.set(0, 0, 0, ScreenUtils.dpToPxInt(12))
                    }
                }
            })
        }
    }

    override fun searchByQuery(query: String?, scene: String?) {
        shopCode = query

        // Before RESUMED, the query is only remembered; no request is sent and the list stays as
        // it was.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }

        // A null or empty query clears the results directly, without calling the presenter.
        if (query.isNullOrEmpty()) {
            updateNearStoreList(ArrayList())
        } else {
            presenter?.let {
                val request = StoreSearchRequest()
                request.shopCode = query
                it.searchStore(request, null, false)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateNearStoreList(nearStoreList: List<StoreInfoData>?) {
        // Cleared first, so a null list leaves an empty result.
        items.clear()

        nearStoreList?.let {
            val profiles = it.map { data -> StoreProfileItem().apply { this.data = data } }
            items.addAll(profiles)
        }

        adapter?.notifyDataSetChanged()
        // INVISIBLE hides the tip but keeps its layout space when there are no results.
        binding.resultTipView.visibility = if (items.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun onFlagshipStoresUpdated(flagshipStores: List<StoreInfoData>) {

    }

    override fun showStoreDetail(
        shopId: String,
        storeDetail: ShopDetailExtData?
    ) {

    }

    override fun setSearchCallback(callback: SearchResultCallback<StoreInfoData>) {
        this.searchCallback = callback
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()

        presenter?.initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the rows and resets the query when the view is torn down, so a recreated view
        // starts empty.
        items.clear()
        shopCode = ""
    }
}
