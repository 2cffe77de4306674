/*
 * Hosts a map screen made of two fragments: a MapFragment and a ContractPersonSearchFragment that
 * controls it. initView hands the intent's "data" string to the control fragment and links the two
 * fragments to each other in both directions. It then adds each fragment to its own container.
 */
package com.elsazo.omp.modules.store.contract

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.R
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.databinding.ContractPersonSearchBinding
import com.elsazo.omp.modules.map.MapFragment

@Route(path = "/store/contract/person/search")
class ContractPersonSearchActivity: BaseViewActivity() {
    private lateinit var binding: ContractPersonSearchBinding

    override fun initView() {
        // If the intent carries no "data" extra, this is null, and the null is still passed on in
        // the map.
        val extraData = intent.getStringExtra("data")
        val mapFragment = MapFragment()
        val controlFragment = ContractPersonSearchFragment().apply { readExtraData(mapOf("data"  to extraData )) }
        // The fragments are linked before either transaction is committed, so each one already
        // holds its peer when its own lifecycle starts.
        mapFragment.setCallback(controlFragment)
        controlFragment.bindMap(mapFragment)

        // commitAllowingStateLoss does not throw if the activity state was already saved, but this
        // add can then be missing after a restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.mapContainer, mapFragment, "mapFragment")
            .commitAllowingStateLoss()

        supportFragmentManager.beginTransaction()
            .add(R.id.controlContainer, controlFragment, "ContractPersonSearchFragment")
            .commitAllowingStateLoss()
    }

    override fun createContentView(): View {
        val inflate = ContractPersonSearchBinding.inflate(layoutInflater)
        binding = inflate
        return inflate.root
    }

    override fun getPageName(): String {
        return "ContractPersonMapPage"
    }
}
