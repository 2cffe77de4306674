/*
 * Shows the details of a single punch record: its time, address, device, photo and a map centered
 * on where it happened. initData parses the "punch_data" JSON extra, turns its latitude and
 * longitude strings into a Location and fills the text views. The map move is queued with post and
 * uses that Location. initView locks the map into a static preview, and every lifecycle callback
 * overridden here is passed on to the map view. Tapping the photo opens an image preview of the
 * same picture URL.
 */
package com.elsazo.omp.modules.checkin.fragment.statistics

import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.DisplayUtils
import com.elsazo.mxbase.widget.RoundImageView
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.modules.checkin.model.PunchOnceDetailData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location

@Route(path = "/punch/detail")
class PunchDetailActivity : TitleActivity() {

    private var punchDetailData: PunchOnceDetailData? = null
    private var selectedLocation: Location? = null

    /**
     * Turns off zoom controls, zoom and scroll gestures and the compass, so the user cannot move
     * the map and only moveCamera changes the view. Zoom is clamped to 15–18, and the camera zoom
     * of 16 lies within that range. If the map is null, nothing is set.
     */
    private fun initMap() {
        val mapView = findViewById<TextureMapView>(R.id.mapView)

        val map = mapView.map
        if (map != null) {
            val uiSettings = map.uiSettings
            uiSettings.logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isZoomGesturesEnabled = false
            uiSettings.isCompassEnabled = false
            uiSettings.isScrollGesturesEnabled = false

            map.minZoomLevel = 15f
            map.maxZoomLevel = 18f
        }
    }

    private fun moveCamera() {
        // With no selectedLocation, the target falls back to latitude 0.0 and longitude 0.0 rather
        // than the move being skipped.
        val targetLatLng = LatLng(
            this.selectedLocation?.latitude ?: 0.0,
            this.selectedLocation?.longitude ?: 0.0
        )
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(targetLatLng)
                .zoom(16f)
                .tilt(0f)
                .bearing(0f)
                .build()
        )
        // Does nothing when the map object is null.
        findViewById<TextureMapView>(R.id.mapView).map?.animateCamera(cameraUpdate)
    }

    override fun initData() {
        super.initData()

        val data = this.intent
        if (data != null) {
            data.getStringExtra("punch_data")?.let {
                val punchDetailData = JSON.parseObject(it)
                    .toJavaObject(PunchOnceDetailData::class.java)
                if (punchDetailData != null) {
                    this.punchDetailData = punchDetailData

                    // The coordinates arrive as strings and go through parseDouble. The address
                    // goes through nonEmptyOrDefault, which also feeds the location label below.
                    selectedLocation = Location().apply {
                        latitude = punchDetailData.latitude.parseDouble()
                        longitude = punchDetailData.longitude.parseDouble()
                        address = punchDetailData.address.nonEmptyOrDefault()
                    }
                    // The camera move is deferred through post instead of running directly inside
                    // initData.
                    post(Runnable {
                        moveCamera()
                    })

                    findViewById<TextView>(R.id.punchInTimeView).text = punchDetailData.date.nonEmptyOrDefault()
                    findViewById<TextView>(R.id.punchCardLocationView).text = punchDetailData.address.nonEmptyOrDefault()
                    findViewById<TextView>(R.id.punchDeviceView).text = punchDetailData.device.nonEmptyOrDefault()

                    // With no picture URL, the photo view is left unloaded, and the click listener
                    // below does nothing either.
                    punchDetailData.pic?.let { url ->
                        ImageLoader.load(ImageRequest(findViewById<RoundImageView>(R.id.punchCardPhotoView), url))
                    }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Reads punchDetailData at click time, so it uses whatever initData parsed.
        findViewById<RoundImageView>(R.id.punchCardPhotoView).setOnClickListener {
            punchDetailData?.pic?.let {
                ARouter.getInstance().build("/image/preview")
                    .withString("image_path", it)
                    .navigation(this)
            }
        }
    }

    override fun getStatisticPage(): String = "PunchDetailPage"

    override fun initView() {
        super.initView()

        setTitleText("打卡详情")
        setBackVisible(true)

        initMap()

        findViewById<RoundImageView>(R.id.punchCardPhotoView).setRadius(DisplayUtils.dp2px(2f).toFloat())
    }

    override fun getLayoutId(): Int = R.layout.activity_punch_detail

    /**
     * The map view's own onCreate receives the saved state here. The overrides below pass the
     * state save and each later lifecycle step on to the map view in the same way.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextureMapView>(R.id.mapView).onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<TextureMapView>(R.id.mapView).onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<TextureMapView>(R.id.mapView).onDestroy()
    }

    override fun onResume() {
        super.onResume()
        findViewById<TextureMapView>(R.id.mapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<TextureMapView>(R.id.mapView).onPause()
    }
}
