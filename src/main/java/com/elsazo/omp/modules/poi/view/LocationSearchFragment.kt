/*
 * Shows keyword search results for places in a list and passes the tapped place back through a
 * SearchResultCallback. Queries go to a PoiSearchPresenter, which calls showNearbyLocations with
 * its results. Each result set is rebuilt into items, the list the adapter was created with, and
 * then the adapter is notified. The adapter reads this fragment's keyword through a lambda for
 * highlighting. It reports taps to onLocationSelected, which hands the single location and the
 * keyword to the callback.
 */
package com.elsazo.omp.modules.poi.view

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
import com.elsazo.omp.databinding.LayoutSearchListBinding
import com.elsazo.omp.modules.location.choose.model.LocationItem
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.poi.adapter.LocationAdapter
import com.elsazo.omp.modules.poi.contact.PoiNearbyView
import com.elsazo.omp.modules.poi.contact.PoiSearchContract
import com.elsazo.omp.modules.poi.contact.PoiSearchPresenter
import com.elsazo.omp.modules.poi.contact.PoiSelectionView
import com.elsazo.omp.modules.poi.contact.search.SearchResultCallback

class LocationSearchFragment : EmptyViewFragment(), PoiNearbyView, PoiSearchContract<Location> {

    /**
     * Null until initView runs, and stays null if the context was null then. The adapter?. calls
     * in initListener do nothing unless initView has already run.
     */
    var adapter: LocationAdapter? = null
    lateinit var binding: LayoutSearchListBinding
    private var keyword: String? = null
    private var searchCallback: SearchResultCallback<Location>? = null
    lateinit var presenter: PoiSelectionView
    private val items: MutableList<IItem> = mutableListOf()

    override fun getPageName(): String = "PoiSearchPage"

    override fun initData() {
    }

    override fun setSearchCallback(searchCallback: SearchResultCallback<Location>) {
        this.searchCallback = searchCallback
    }

    override fun initListener() {
        super.initListener()
        adapter?.listener  = LocationService.OnLocationSelectedListener { onLocationSelected(it) }
        // Passed as a lambda, not a copy, so the adapter always sees the keyword from the latest
        // searchByQuery.
        adapter?.keywordProvider = { keyword }
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = PoiSearchPresenter()
        // Attaching also starts the presenter's location fix.
        presenter.attachView(this)
    }

    override fun initView() {
        adapter = context?.let { LocationAdapter(it, items) }

        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                // Only the last row gets the 30dp bottom gap; e.g. with 5 items, position 4 gets
                // 12dp top and 30dp bottom, and the others get 12dp top only.
                if (parent.getChildAdapterPosition(view) == items.size - 1) {
                    outRect.set(
                        0, ScreenUtils.dpToPxInt(12), 0, ScreenUtils.dpToPxInt(30)
                    )
                } else {
                    outRect.set(0, ScreenUtils.dpToPxInt(12), 0, 0)
                }
            }
        })
    }

    override fun searchByQuery(keyword: String?, cityCode: String?) {
        this.keyword = keyword
        // A null or empty query clears the list locally. The presenter sends nothing for a null
        // keyword, but drops the reply to an earlier query still in flight.
        if (keyword.isNullOrEmpty()) {
            presenter.searchByKeyword(null, cityCode)
            showNearbyLocations(emptyList())
        } else {
            presenter.searchByKeyword(keyword, cityCode)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showNearbyLocations(locations: List<Location>) {
        // Results that arrive while the fragment is below RESUMED are dropped, not queued, so the
        // list keeps its previous contents.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            items.clear()
            for (item in locations) {
                items.add(LocationItem(item))
            }
            adapter?.notifyDataSetChanged()
            // INVISIBLE rather than GONE keeps the tip's space in the layout when there are no
            // results.
            binding.resultTipView.visibility = if (items.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun releasePresenter() {
        super.releasePresenter()
        // Detaching means replies that come in after release no longer reach this fragment.
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        items.clear()
        // Reset to empty so the old query is no longer highlighted or reported with a selection.
        keyword = ""
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = LayoutSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onLocationSelected(location: Location) {
        // The keyword may be null or empty here if a row is tapped while no query is active.
        searchCallback?.onSearchResults(mutableListOf(location), keyword)
    }

    companion object {

        const val KEY_SEARCH_DATA = "search_data"
        const val KEY_SEARCH_KEY = "search_key"
        const val KEY_SEARCH_SELECTED = "search_selected"
        const val SEARCH_DELAY_MS = 500L
        const val KEY_CITY_CODE = "city_code"

    }

}
