/*
 * Presenter for the location picker that turns keyword and nearby requests into lists for the
 * attached LocationListView. attachView stores the view and starts a location fix whose result is
 * discarded. searchKeyword gets a fresh location, then asks for input tips in its city, while
 * searchNearby queries POIs around a given location. Every outcome ends in view.showLocations,
 * with null clearing the list.
 */
package com.elsazo.omp.modules.location.choose.contact

import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.service.ServiceLocator

class LocationChoosePresenter internal constructor() : LocationChooseView {

    internal var view: LocationListView? = null;

    /**
     * Fetched at construction and fetched again by initialize.
     */
    internal var locationService = ServiceLocator.getService(LocationService::class.java);

    private var requestSeq = 0

    override fun initialize() {
        this.view = null;
        this.locationService = ServiceLocator.getService(LocationService::class.java);
    }

    override fun attachView(baseView: MvpView) {
        if (baseView is LocationListView) {
            this.view = baseView;
        } // else ignored
        // The fix is started even when baseView is not a LocationListView and no view gets stored.
        this.locationService.startLocationWithoutReGeo {
            ignoreLocation( it)
        };
    }

    private fun ignoreLocation(it: Location){

    }

    /**
     * A null or blank keyword clears the list. Otherwise the keyword is searched around the
     * current location.
     */
    override fun searchKeyword(keyword: String?) {
        // Only the latest call's results are shown; a reply to an earlier keyword is dropped.
        val seq = ++requestSeq
        // The sequence number is raised even for a blank keyword, so keyword "a" (seq 1) followed
        // by "" (seq 2) drops the late reply for "a".
        if (!keyword.isNullOrBlank()) {
            this.locationService.startLocation { searchKeywordAtLocation(keyword,it,seq) }
        } else {
            this.view?.showLocations(null);
        }
    }

    override fun searchNearby(location: Location?) {
        if(location != null){
            // Nearby results carry no sequence check, so every reply reaches the view.
            this.locationService.searchNearbyPois(location){onNearbyPoisFound(it)};
        } else {
            this.view?.showLocations(null)
        }

    }

    private fun onNearbyPoisFound(locations: List<Location>) {
        this.view?.showLocations(locations);
    }

    private fun searchKeywordAtLocation(keyword:String,location: Location,seq: Int){
        if(location.isValid()){
            // Tips are limited to the fix's cityCode and go to the view only if no newer
            // searchKeyword call has started.
            this.locationService.getInputTipsByKeyword(keyword,location.cityCode,location){ if (seq == requestSeq) onInputTipsFound(it) };
        } else {
            this.view?.showLocations(null)
        }
    }

    private fun onInputTipsFound(locations: List<Location>) {
        this.view?.showLocations(locations);
    }


}
