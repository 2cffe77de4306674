/*
 * Shows a map fragment and a store info fragment in two separate containers, and gives each
 * fragment a reference to the other. Results returned to the activity are passed on to the store
 * info fragment, which is found by its tag.
 */
package com.elsazo.omp.modules.store

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.R
import com.elsazo.omp.base.BaseActivity
import com.elsazo.omp.modules.map.MapFragment
import com.elsazo.omp.modules.store.home.StoreInfoFragment

@Route(path = "/store/info")
class StoreInfoActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_store_info
    }

    override fun getStatisticPage(): String {
        return "ShopAddressPage"
    }

    override fun initView() {
        val mapFragment = MapFragment()
        val storeInfoFragment = StoreInfoFragment()
        // Both cross-references are set before either transaction is committed, so each fragment
        // holds the other before it is attached.
        mapFragment.setStoreInfoFragment(storeInfoFragment)
        storeInfoFragment.setMapFragment(mapFragment)
        supportFragmentManager.beginTransaction()
            .add(R.id.mapContainer, mapFragment, "mapFragment")
            .commit()
        supportFragmentManager.beginTransaction()
            .add(R.id.controlContainer, storeInfoFragment, "storeInfoFragment")
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The tag must match the one used in initView; if no fragment carries it, the result is
        // silently dropped.
        val fragment = supportFragmentManager.findFragmentByTag("storeInfoFragment")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
