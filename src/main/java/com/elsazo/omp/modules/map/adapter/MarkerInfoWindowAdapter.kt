/*
 * Supplies AMap with a custom info-window view for each marker. getInfoWindow picks one of two
 * lazily inflated views: the flagship layout when infoWindowFilter returns true for the marker,
 * otherwise the default layout. bindInfoWindow then writes the marker's title and snippet into
 * that view and routes taps on layoutView to infoWindowClickListener. Each layout is inflated once
 * and reused, so each call rebinds a shared view rather than building a new one.
 */
package com.elsazo.omp.modules.map.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.elsazo.omp.R
import com.elsazo.omp.base.AppContext

class MarkerInfoWindowAdapter : AMap.InfoWindowAdapter {
    private var defaultInfoWindow: View? = null
    private var flagShipInfoWindow: View? = null

    var infoWindowClickListener: ((Marker) -> Unit)? = null
    var infoWindowFilter: ((Marker) -> Boolean)? = null

    private fun handleInfoWindowClick(marker: Marker, view: View) {
        infoWindowClickListener?.invoke(marker)
    }

    private fun getFlagShipInfoWindow(): View {
        if (flagShipInfoWindow == null) {
            flagShipInfoWindow = LayoutInflater.from(AppContext.application)
                .inflate(R.layout.item_flag_ship_info_window, null, false)
        }
        return flagShipInfoWindow!!
    }

    private fun getDefaultInfoWindow(): View {
        if (defaultInfoWindow == null) {
            defaultInfoWindow = LayoutInflater.from(AppContext.application)
                .inflate(R.layout.item_info_window, null, false)
        }
        return defaultInfoWindow!!
    }

    private fun bindInfoWindow(marker: Marker, view: View) {
        val title = marker.title
        val snippet = marker.snippet
        val layoutView = view.findViewById<View>(R.id.layoutView)
        val titleView = view.findViewById<TextView>(R.id.titleView)
        val snippetView = view.findViewById<TextView>(R.id.snippetView)
        titleView.text = title
        snippetView.text = snippet
        // The click listener is replaced on every bind, so a tap reports the marker most recently
        // bound to this shared view.
        layoutView.setOnClickListener {
            handleInfoWindowClick(marker, it)
        }
    }

    override fun getInfoWindow(marker: Marker): View? {
        // With no filter set, or when it returns false, the chain yields null and falls back to
        // the default window.
        val infoWindow = infoWindowFilter?.takeIf { it(marker) }?.let { getFlagShipInfoWindow() }
            ?: getDefaultInfoWindow()
        bindInfoWindow(marker, infoWindow)
        return infoWindow
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }
}
