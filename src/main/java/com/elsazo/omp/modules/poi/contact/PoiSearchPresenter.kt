/*
 * Runs keyword tip searches for a PoiNearbyView. Attaching stores the view and starts a location
 * fix, and the latest fix is passed along with later searches. A search's reply reaches the view
 * only if no newer search was issued in the meantime.
 */
package com.elsazo.omp.modules.poi.contact

import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.service.ServiceLocator

class PoiSearchPresenter : PoiSelectionView {

    private var view: PoiNearbyView? = null
    private val locationService: LocationService = ServiceLocator.getService(LocationService::class.java)
    /**
     * Stays null until the first fix arrives, so early searches pass null as the location.
     */
    private var location: Location? = null
    /**
     * Bumped by every searchByKeyword call, null keywords included. For queries A then B, the
     * sequence numbers are 1 and 2, so A's late reply (1 != 2) is dropped.
     */
    private var requestSeq = 0

    private fun deliverResults(locations: List<Location>) {
        view?.showNearbyLocations(locations)
    }

    private fun onLocationUpdated(location: Location) {
        this.location = location
    }

    override fun initialize() {
        MvpHelper.initialize(this)
    }

    override fun detachView() {
        // Replies that arrive after this find view null and are discarded.
        view = null
    }

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is PoiNearbyView) {
            view = mvpView
        }
        locationService.startLocationWithoutReGeo {
            onLocationUpdated(it)
        }
    }

    override fun searchByKeyword(keyword: String?, cityCode: String?) {
        val seq = ++requestSeq
        keyword?.let {
            locationService.getInputTipsByKeyword(keyword, cityCode, location) {
                if (seq == requestSeq) {
                    deliverResults(it)
                }
            }
        }
    }

}
