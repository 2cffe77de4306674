/*
 * Shows a sectioned city list with a side index, a debounced search overlay, and a header row that
 * holds the located city and recent picks, then returns the chosen city to the caller. The
 * presenter sends the full list to showCitiesWithKeys and search hits to showCities. Both refill
 * lists that the adapters and the section decoration hold by reference, so the lists are changed
 * in place and then notified. Locating fills the shared locationCity row, and stored history is
 * then reloaded and filtered against it. Picking a city from either list records it in history,
 * returns a JSON Location and finishes.
 */
package com.elsazo.omp.modules.recommend.city

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.base.recyclerview.decoration.DividerItemDecoration
import com.elsazo.omp.base.recyclerview.decoration.DividerItemDecoration.DividerItemParam
import com.elsazo.omp.base.service.common.PreferenceService
import com.elsazo.omp.base.utils.KeyboardHeightObserver
import com.elsazo.omp.base.utils.StatusBarUtils
import com.elsazo.omp.databinding.ActivityCityPickerBinding
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.recommend.city.adapter.CityAdapter
import com.elsazo.omp.modules.recommend.city.adapter.NormalCityAdapter
import com.elsazo.omp.modules.recommend.city.contract.CityListPresenter
import com.elsazo.omp.modules.recommend.city.contract.CityListView
import com.elsazo.omp.modules.recommend.city.decoration.SectionItemDecoration
import com.elsazo.omp.modules.recommend.city.decoration.SectionItemDecoration.SectionItemDecorationParam
import com.elsazo.omp.modules.recommend.city.model.City
import com.elsazo.omp.modules.recommend.city.model.LocationCity
import com.elsazo.omp.modules.recommend.city.view.SideIndexBar
import com.elsazo.service.ServiceLocator
import com.elsazo.threadpool.ThreadPoolHelper

@SuppressLint("NotifyDataSetChanged")
@Route(path = "/recommended/location/city")
class CityPickerActivity : BaseViewActivity(), CityListView {

    private lateinit var binding: ActivityCityPickerBinding
    private lateinit var cityListAdapter: CityAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var searchResultListAdapter: NormalCityAdapter

    /**
     * One row object kept at index 0 of cityList. Locating and history update it in place, and
     * refreshFirstItem is then called to redraw it.
     */
    private val locationCity = LocationCity()

    /**
     * The list is shared by cityListAdapter and the section decoration, so it must be cleared and
     * refilled, never reassigned.
     */
    private val cityList = mutableListOf<City>()
    private val searchResultList = mutableListOf<City>()

    /**
     * Preference key for the recent-pick history. A caller can pass its own key in the intent to
     * keep a separate history; otherwise the constant's own text is the key.
     */
    private var searchedListKey = ""

    /**
     * Used only to debounce: searchRunnable is cancelled and posted again on every text change.
     */
    private var searchDebouncer = ThreadPoolHelper.getInstance()

    private lateinit var presenter: CityListPresenter

    override fun createContentView(): View {
        binding = ActivityCityPickerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun afterInit() {
        super.afterInit()
        presenter = CityListPresenter().also {
            it.attachView(this)
            it.loadCities()
        }
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter.initialize()
    }

    override fun initView() {
        searchedListKey = intent?.getStringExtra(SEARCHED_LIST_KEY) ?: SEARCHED_LIST_KEY
        StatusBarUtils.setStatusBarPadding(binding.searchLayout, 0)
        linearLayoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        // cityRecyclerview
        cityListAdapter = CityAdapter(baseContext, cityList).also {
            it.layoutManager = linearLayoutManager
        }
        val cityItemDividerParam = DividerItemParam()

        binding.cityRecyclerview.apply {
            setHasFixedSize(true)
            // The section decoration reads cityList directly to draw 35 dp group headers. It is
            // added at index 0 and the divider at index 1, so it comes first in the decoration
            // order.
            val sectionDecoration = SectionItemDecoration(cityList, SectionItemDecorationParam().also {
                it.setTextSizeValue(ScreenUtils.dpToPx(13f).toFloat())
                it.setTextColorValue(Color.parseColor("#7C8AA1"))
                it.setBackgroundColorValue(Color.parseColor("#F0F1F5"))
                it.setItemHeightValue(ScreenUtils.dpToPxInt(35))
            })
            addItemDecoration(sectionDecoration, 0)
            addItemDecoration(DividerItemDecoration(
                DividerItemParam(
                    ScreenUtils.dpToPx(12f),
                    ScreenUtils.dpToPx(12f),
                    Color.parseColor("#ffeeeeee"),
                    ScreenUtils.dpToPx(0.5f).toFloat(),
                    false
                )
            ), 1)

            adapter = cityListAdapter
            layoutManager = linearLayoutManager
        }

        binding.sideIndexView.overlayTextView = binding.overlayView
        initSearchListView()
    }

    override fun initData() {
        super.initData()
        // Puts the location row in place before any city data arrives. showCitiesWithKeys inserts
        // it again at index 0 after clearing.
        cityList.add(0, locationCity)
        startLocating()
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setOnClickListener {
            finish()
        }

        binding.inputView.setOnClickListener {
            binding.searchResultLayout.visibility = View.VISIBLE
            binding.searchInputView.requestFocus()

            KeyboardHeightObserver.showKeyboard(this)
        }

        binding.searchInputView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(edit: Editable?) {
                // INVISIBLE keeps the button's space reserved while it is hidden.
                binding.clearView.visibility = if (edit.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
                // 搜索防抖
                searchDebouncer.cancel(searchRunnable)
                // Each change cancels the pending search and posts it again. Only the text present
                // 500 ms after the last keystroke is searched, so three letters typed 200 ms apart
                // run one search.
                searchDebouncer.postDelayed(searchRunnable, SEARCH_DELAY_MS)
            }
        })

        binding.clearView.setOnClickListener {
            clearSearch()
        }

        binding.cancelView.setOnClickListener {
            clearSearch()
            KeyboardHeightObserver.hideKeyboard(this)
            // The result overlay is hidden 100 ms after the keyboard hide request, not at once.
            binding.searchResultLayout.postDelayed({
                binding.searchResultLayout.visibility = View.GONE
            }, 100)
        }

        // 设置城市索引点击
        binding.sideIndexView.setOnIndexChangedListener(object : SideIndexBar.OnIndexChangedListener {
            override fun onIndexChanged(tag: String?, position: Int) {
                cityListAdapter.scrollToSection(tag)
            }
        })

        // 设置城市列表点击
        cityListAdapter.listener = (object: CityAdapter.OnCityClickListener {
            override fun onCityClicked(position: Int, city: City) {
                pickCity(city)
            }

            override fun onMoreClicked() {
                // The header row's more action runs locating again, which also reloads and
                // refilters history.
                startLocating()
            }
        })
    }

    private fun startLocating() {
        // Groups the header row under the current/history section label.
        locationCity.section = "当前/历史"
        ServiceLocator.getService(LocationService::class.java).startLocation {
            // Result code 0 maps to state 1; any other code maps to state 2.
            locationCity.stateCode = if (it.code == 0) 1 else 2
            // A failed fix carries no city: the row then shows the failure, with empty names.
            locationCity.name = it.city.orEmpty()
            locationCity.latitude = it.latitude
            locationCity.longitude = it.longitude
            locationCity.cityCode = it.cityCode.orEmpty()
            locationCity.adCode = it.adCode.orEmpty()
            // History is reloaded only after a fix because it is filtered against the new
            // cityCode.
            loadSearchedCities()
            // The row object was changed in place, so only the first item is redrawn.
            cityListAdapter.refreshFirstItem()
        }
    }

    private val searchRunnable = Runnable {
        // Reads the field when the delayed task runs, not when it was posted, so it sees the
        // latest text.
        val searchWords = binding.searchInputView.text.toString()
        // Empty text clears the results locally without calling the presenter.
        if (searchWords.isEmpty()) {
            searchResultList.clear()
            searchResultListAdapter.notifyDataSetChanged()
        } else {
            presenter.searchCities(searchWords)
        }
    }

    /**
     * Called by the presenter with search hits; replaces the whole result list.
     */
    override fun showCities(cityList: List<City>) {
        searchResultList.clear()
        searchResultList.addAll(cityList)
        searchResultListAdapter.notifyDataSetChanged()
    }

    private fun clearSearch() {
        // Clearing the text also fires afterTextChanged, which schedules searchRunnable. With
        // empty text, that run clears the list once more.
        binding.searchInputView.text.clear()
        searchResultList.clear()
        searchResultListAdapter.notifyDataSetChanged()
    }

    private fun pickCity(city: City) {
        // The pick is stored under searchedListKey before the activity ends.
        saveSearchedCity(city)
        val intent = Intent()
        val location = Location().apply {
            this.latitude = city.latitude
            this.longitude = city.longitude
            this.city = city.name
            this.cityCode = city.cityCode
            this.adCode = city.adCode
        }
        // The caller receives the Location as a fastjson string under PICKED_CITY_KEY and must
        // parse it back.
        intent.putExtra(PICKED_CITY_KEY, JSON.toJSONString(location))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun initSearchListView() {
        searchResultListAdapter = NormalCityAdapter(baseContext, searchResultList)
        val searchItemDividerParam = DividerItemParam(
            ScreenUtils.dpToPx(12f),
            ScreenUtils.dpToPx(12f),
            Color.parseColor("#ffeeeeee"),
            ScreenUtils.dpToPx(0.5f).toFloat(),
            true
        )
        binding.searchRecyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(searchItemDividerParam), 0)
            layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
            adapter = searchResultListAdapter
        }

        // Search hits take the same pickCity path as taps in the main list.
        searchResultListAdapter.onItemClickListener = { _, city ->
            pickCity(city)
        }
    }

    override fun getPageName() = "CityPickerPage"

    override fun useTransparentStatusBar() = true
    
    private fun loadSearchedCities() {
        // Cleared first so that locating again does not append the stored entries a second time.
        locationCity.searchedList.clear()
        val searchedListJson = ServiceLocator.getService(PreferenceService::class.java).getProperty(searchedListKey) as String?
        if (!searchedListJson.isNullOrEmpty()) {
            try {
                var needRefresh = false
                // A stored value that is not a JSON array fails this cast. The catch below handles
                // it the same way as unparsable JSON.
                JSON.parse(searchedListJson).let {
                    it as JSONArray
                }.toJavaList(City::class.java)?.forEach {
                    // Entries with the located city's code are dropped. For example, stored codes
                    // [A, B] with A located leave [B] and set needRefresh.
                    if (it.cityCode != locationCity.cityCode) {
                        locationCity.searchedList.add(it)
                    } else {
                        needRefresh = true
                    }
                }
                // The filtered list is written back only when an entry was dropped.
                if (needRefresh) {
                    ServiceLocator.getService(PreferenceService::class.java).saveProperty(
                        searchedListKey, JSON.toJSONString(locationCity.searchedList))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Unreadable history is deleted, so the next load finds nothing and skips parsing.
                ServiceLocator.getService(PreferenceService::class.java).deleteProperty(searchedListKey)
            }
        }
    }

    private fun saveSearchedCity(city: City) {
        if (city.cityCode == locationCity.cityCode) {
            // 跟定位城市相同
            return
        }
        // Once history has two or more entries, its size stays the same. From [B, A], picking C
        // drops A and gives [C, B]. Picking B again removes it and adds it back, giving [B, A].
        // From a single entry [A], picking B grows the list to [B, A].
        if (locationCity.searchedList.isNotEmpty()) {
            if (locationCity.searchedList.first == city) {
                locationCity.searchedList.removeFirst()
            } else if (locationCity.searchedList.size > 1) {
                locationCity.searchedList.removeLast()
            }
        }
        locationCity.searchedList.addFirst(city)
        ServiceLocator.getService(PreferenceService::class.java).saveProperty(
            searchedListKey, JSON.toJSONString(locationCity.searchedList))
    }

    override fun showCitiesWithKeys(cityList: List<City>, keys: List<String>) {
        // Clearing also removes the location row, so it is added back at index 0 ahead of the
        // presenter's cities.
        this.cityList.clear()
        this.cityList.add(0, locationCity)
        this.cityList.addAll(cityList)
        cityListAdapter.notifyDataSetChanged()
        // The side index entries come from the presenter's keys; a tapped entry's tag is passed to
        // scrollToSection.
        binding.sideIndexView.setDataList(keys)
    }

    companion object {
        const val SEARCHED_LIST_KEY = "key_searched_list"
        const val PICKED_CITY_KEY = "key_picked_city"
        /**
         * Debounce window for search input, in milliseconds.
         */
        const val SEARCH_DELAY_MS = 500L
    }
}
