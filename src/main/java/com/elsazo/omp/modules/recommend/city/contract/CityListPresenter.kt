/*
 * Fetches city data through the shop loader and turns it into City lists for an attached
 * CityListView. loadCities sends a list grouped by letter to showCitiesWithKeys, along with the
 * section letters, while searchCities sends a flat list to showCities. The view is kept only once
 * attachView receives a CityListView; until then, or after initialize clears it, parsed results
 * are dropped.
 */
package com.elsazo.omp.modules.recommend.city.contract

import com.alibaba.fastjson.JSONArray
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.modules.recommend.city.model.City
import com.elsazo.omp.modules.recommend.city.model.CityResponse
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import java.util.Locale

class CityListPresenter : CitySelectView {

    /**
     * Null until attachView gets a CityListView; every result delivery goes through a safe call on
     * it.
     */
    private var view: CityListView? = null

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() {
        view = null
    }

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is CityListView) {
            view = mvpView
        }
    }

    /**
     * 加载全部城市列表
     */
    override fun loadCities() {
        // If shopLoader is null, the safe calls skip the request and no callback runs. Parsing
        // happens before the super call, so the view is fed first.
        LoaderCache.getInstance().shopLoader?.getCities("", "")?.subscribe(object : BaseNetObserver() {
            override fun onArrayData(jsonArray: JSONArray) {
                parseCityResponses(jsonArray)
                super.onArrayData(jsonArray)
            }
        })
    }

    /**
     * 按关键词搜索城市
     */
    override fun searchCities(keyword: String) {
        LoaderCache.getInstance().shopLoader?.searchCities(keyword)?.subscribe(object : BaseNetObserver() {
            override fun onArrayData(jsonArray: JSONArray) {
                parseDistrictCities(jsonArray)
                super.onArrayData(jsonArray)
            }
        })
    }

    /**
     * 搜索结果解析
     */
    private fun parseDistrictCities(jsonArray: JSONArray) {
        val cities: MutableList<City> = mutableListOf()
        // Each search hit is one district entry with no section letter, so the list is shown
        // without grouping keys; null text fields become empty strings.
        jsonArray.toJavaList(CityResponse.DistrictVos::class.java).forEachIndexed { _, item ->
            val city = City()
            city.name = item.name ?: ""
            city.cityCode = item.cityCode ?: ""
            city.adCode = item.adCode ?: ""
            city.latitude = item.centerLatitude.parseDouble()
            city.longitude = item.centerLongitude.parseDouble()
            cities.add(city)
        }
        view?.showCities(cities)

    }

    /**
     * 城市列表解析，按首字母分组
     */
    private fun parseCityResponses(jsonArray: JSONArray) {
        val cities: MutableList<City> = mutableListOf()
        val sections = ArrayList<String>()
        // Each response item is one letter group. For example, an item with firstLetter "b" and
        // three districts adds three cities with section "B" and one "B" to sections.
        jsonArray.toJavaList(CityResponse::class.java).forEachIndexed { _, item ->
            item.districtVos?.forEachIndexed { _, districtVos ->
                val city = City()
                city.name = districtVos.name ?: ""
                city.cityCode = districtVos.cityCode ?: ""
                city.adCode = districtVos.adCode ?: ""
                city.latitude = districtVos.centerLatitude.parseDouble()
                city.longitude = districtVos.centerLongitude.parseDouble()
                city.section = item.firstLetter?.uppercase(Locale.getDefault()) ?: ""
                cities.add(city)
            }
            // Added once per group even when districtVos is null, so sections can hold letters
            // with no cities, and a null letter adds an empty key.
            sections.add(item.firstLetter?.uppercase(Locale.getDefault()) ?: "")

        }
            view?.showCitiesWithKeys(cities, sections)

    }

}
