/*
 * Hosts a map fragment and a store search fragment in two containers of one activity, reached
 * through the /shop/map/search route. initView reads the from and callbackId extras and passes
 * them to the search fragment. It then makes the search fragment the map's callback, binds the map
 * into it, and adds both fragments in separate transactions. Activity results are forwarded to the
 * search fragment, found by its tag.
 */
package com.elsazo.omp.modules.store

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.R
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.databinding.ActivityStoreSearchBinding
import com.elsazo.omp.modules.map.MapFragment
import com.elsazo.omp.modules.store.home.StoreSearchFragment

/**
 * 门店搜索 Activity，地图 + 搜索列表
 */
@Route(path = "/shop/map/search")
class StoreSearchActivity : BaseViewActivity() {

    private lateinit var binding: ActivityStoreSearchBinding

    override fun getPageName(): String = "StoreSearchPage"

    override fun createContentView(): View {
        binding = ActivityStoreSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // 读取 from/callbackId 参数并传给搜索 Fragment
        val from = intent.getStringExtra("from")
        val callbackId = intent.getStringExtra("callbackId")

        // 地图 Fragment
        val mapFragment = MapFragment()

        // 搜索 Fragment
        val searchFragment = StoreSearchFragment()
        // Either extra is null when the intent lacks it, and the null is passed on in the map as
        // it is.
        searchFragment.updateSearchParams(mapOf("from" to from, "callbackId" to callbackId))

        // 绑定回调
        mapFragment.setCallback(searchFragment)

        // 绑定地图到搜索 Fragment
        searchFragment.bindMap(mapFragment)

        // 注册地图
        supportFragmentManager.beginTransaction()
            .add(R.id.mapContainer, mapFragment, "mapFragment")
            .commitAllowingStateLoss()

        // 注册搜索 Fragment
        supportFragmentManager.beginTransaction()
            .add(R.id.controlContainer, searchFragment, "StoreSearchFragment")
            .commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lookup uses the same tag given when the fragment was added; if no fragment has that
        // tag, the result is not forwarded.
        val fragment = supportFragmentManager.findFragmentByTag("StoreSearchFragment")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
