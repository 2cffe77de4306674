/*
 * Shows one check-in record. The activity reads the record id from its intent, asks a
 * CheckInRecordPresenter to load it, and gets the result back through showRecord. showRecord fills
 * the text views, the photo, the business plan block and the map. The record's coordinates become
 * a Location, and the camera animates to it on a static AMap view whose gestures and zoom controls
 * are turned off. Each activity lifecycle callback is forwarded to the map view, and every method
 * shares the view binding created in createContentView.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.base.utils.NumberFormatUtils
import com.elsazo.omp.databinding.ActivityCheckInDetailBinding
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.omp.modules.checkin.checkin.modules.detail.contact.CheckInDetailListener
import com.elsazo.omp.modules.checkin.checkin.modules.detail.contact.CheckInDetailView
import com.elsazo.omp.modules.checkin.checkin.modules.detail.contact.CheckInRecordPresenter
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location

/**
 * ARouter opens this screen by this path; callers pass the record id as the string extra "id".
 */
@Route(path = "/signIn/detail")
class CheckInDetailActivity: TitleActivity(), CheckInDetailListener {

    private lateinit var binding: ActivityCheckInDetailBinding
    private lateinit var presenter: CheckInDetailView

    /**
     * Null when the intent has no "id" extra; it is passed to the presenter unchanged.
     */
    private var checkInId: String? = null
    private var checkInRecord: CheckInRecordData? = null
    /**
     * Rebuilt from each record shown; while it is null, the camera target falls back to latitude
     * 0, longitude 0.
     */
    private var location: Location? = null

    override fun afterInit() {
        super.afterInit()
        presenter = CheckInRecordPresenter()
        presenter.attachView(this)
        // Depends on initData having already set checkInId; if it has not, the presenter receives
        // null.
        presenter.loadRecord(checkInId)
    }

    @SuppressLint("SetTextI18n")
    override fun showRecord(record: CheckInRecordData?) {
        // The record is stored even when it is null, but a null record leaves every view as it
        // was.
        checkInRecord = record
        if (record != null) {
            binding.timeView.text = record.createTime.nonEmptyOrDefault()
            binding.locationView.text = record.address.nonEmptyOrDefault()
            updateLocation(record.latitude, record.longitude, record.address)
            binding.deviceView.text = record.device.nonEmptyOrDefault()
            // A null or blank picture shows fixed placeholder text in place of the image view.
            if (record.pic.isNullOrBlank()) {
                binding.photoView.text = "无"
                binding.photoView.isVisible = true
                binding.photoImageView.isVisible = false
            } else {
                binding.photoView.isVisible = false
                binding.photoImageView.isVisible = true
                ImageLoader.displayImage(
                    ImageRequest.Builder(binding.photoImageView, record.pic)
                        .withDefaults()
                        .build()
                )
                // Tapping the photo opens the preview screen and passes the picture URL as
                // "image_path".
                binding.photoImageView.setOnClickListener {
                    ARouter.getInstance().build("/image/preview")
                        .withString("image_path", record.pic)
                        .navigation(this)
                }
            }
            binding.remarkView.text = record.cause.nonEmptyOrDefault()
            binding.typeView.text = record.signInTypeDesc.nonEmptyOrDefault()
            // Without business data only the placeholder text is set; otherwise planView is hidden
            // and the plan layout is shown.
            if (record.businessData == null) {
                binding.planView.text = "无"
            } else {
                binding.planView.isVisible = false
                binding.planLayout.isVisible = true
                // With no shop code, the shop line shows the sign-in type description instead.
                if (record.businessData?.shopCode.isNullOrBlank()) {
                    binding.shopView.text = record.signInTypeDesc.nonEmptyOrDefault()
                } else {
                    binding.shopView.text = record.businessData?.shopCode.nonEmptyOrDefault()
                }
                // The address and distance views are made visible only when their values are
                // non-blank; this method never hides them again.
                if (!record.businessData?.shopAddress.isNullOrBlank()) {
                    binding.shopAddressView.isVisible = true
                    binding.shopAddressView.text = record.businessData?.shopAddress.nonEmptyOrDefault()
                }
                if (!record.businessData?.distance.isNullOrBlank()) {
                    binding.distanceView.isVisible = true
                    binding.distanceView.text =
                        "当前距离：${NumberFormatUtils.formatDistance(record.businessData?.distance)}"
                }
                binding.planTimeView.text =
                    "计划时间：${record.businessData?.createTime.nonEmptyOrDefault()}"
            }
        }
    }

    private fun updateLocation(lat: String?, lng: String?, addr: String?) {
        location = Location().apply {
            this.latitude = lat.parseDouble()
            this.longitude = lng.parseDouble()
            this.address = addr.nonEmptyOrDefault()
        }
        // The camera move is posted rather than run inline, so it runs as a later task on the UI
        // thread.
        postOnUiThread { moveCameraToLocation() }
    }

    override fun initData() {
        super.initData()
        checkInId = intent?.getStringExtra("id")
    }

    override fun initListener() {
        super.initListener()
    }

    override fun initView() {
        super.initView()
        setTitle("签到详情", true)
        setTitleDividerVisible(true)
        initMap()
    }

    private fun initMap() {
        // If the map is null, all settings are skipped. With gestures off, the map is a fixed
        // preview, and zoom is held to 15 through 18, a range that includes the 16 used by
        // moveCameraToLocation.
        binding.mapView.map?.let { aMap ->
            aMap.uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT)
            aMap.uiSettings.setZoomControlsEnabled(false)
            aMap.uiSettings.setZoomGesturesEnabled(false)
            aMap.uiSettings.setCompassEnabled(false)
            aMap.uiSettings.setScrollGesturesEnabled(false)
            aMap.setMinZoomLevel(15.0f)
            aMap.setMaxZoomLevel(18.0f)
        }
    }

    private fun moveCameraToLocation() {
        // For example, latitude "31.2" and longitude "121.5" are parsed to doubles in
        // updateLocation, and the camera centres there at zoom 16 with no tilt or rotation.
        val cameraUpdate = CameraUpdateFactory
            .newCameraPosition(CameraPosition.Builder()
                .target(LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0))
                .zoom(16f)
                .tilt(0f)
                .bearing(0f)
                .build())
        binding.mapView.map?.animateCamera(cameraUpdate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapView needs each host lifecycle callback forwarded to it. The binding must already be
        // inflated here, because reading an unset lateinit property throws.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun getPageName(): String = "CheckInDetailPage"

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loading.startLoading()
        } else {
            binding.loading.stopLoading()
        }
    }

    override fun createContentView(): View {
        // Sets the binding that every other method reads, including the map lifecycle forwarding.
        binding = ActivityCheckInDetailBinding.inflate(layoutInflater)
        return binding.root
    }
}
