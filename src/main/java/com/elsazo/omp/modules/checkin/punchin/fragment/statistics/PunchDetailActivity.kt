/*
 * Shows one punch record passed as JSON in the "punch_data" intent extra: its time, address,
 * device and photo, plus a map that cannot be moved by gestures and is centred on the punch
 * coordinates. initData parses the extra, keeps it in punchData, builds location from it and then
 * posts the camera move, while initView sets up the map with zoom limited to a fixed range. The
 * photo click reads punchData again to open the image preview route. Each lifecycle override calls
 * the superclass first and then passes the same event to the MapView.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.databinding.ActivityPunchDetailBinding
import com.elsazo.omp.modules.checkin.punchin.model.PunchOnceDetailData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location
import com.umeng.commonsdk.statistics.common.MLog

@Route(path = "/punch/detail")
class PunchDetailActivity : TitleActivity() {
    private lateinit var binding: ActivityPunchDetailBinding
    private var punchData: PunchOnceDetailData? = null
    private var location: Location? = null

    override fun getPageName(): String {
        return "PunchDetailPage"
    }

    override fun createContentView(): View {
        binding = ActivityPunchDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // When the extra is missing or parses to null, nothing is filled in, and punchData and
        // location stay null.
        intent?.getStringExtra("punch_data")?.let { jsonStr ->
            JSON.parseObject(jsonStr).toJavaObject(PunchOnceDetailData::class.java)?.let {
                punchData = it
                location = Location().apply {
                    latitude = it.latitude.parseDouble()
                    longitude = it.longitude.parseDouble()
                    address = ValueUtils.nullToEmpty(it.address)
                }
                // The camera move is posted instead of called directly, so it runs after the
                // current UI work, and it reads location, which must already be set above.
                postOnUiThread { moveCameraToLocation() }
                binding.punchInTimeView.text = ValueUtils.nullToEmpty(it.date)
                binding.punchCardLocationView.text = ValueUtils.nullToEmpty(it.address)
                binding.punchDeviceView.text = ValueUtils.nullToEmpty(it.device)
                // With no photo path, no image request is made and the photo view keeps its
                // current content.
                it.pic?.let { imagePath ->
                    MLog.i("JORDAN", "imagePath:$imagePath")
                    ImageLoader.displayImage(
                        ImageRequest.Builder(
                            binding.punchCardPhotoView,
                            imagePath
                        ).withDefaults().build()
                    )
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.punchCardPhotoView.setOnClickListener { view ->
            punchData?.pic?.let {
                ARouter.getInstance().build("/image/preview").withString("image_path", it).navigation(this)
            }
        }
    }

    override fun initView() {
        super.initView()
        setTitle("打卡详情", true)
        configureMap()
        binding.punchCardPhotoView.setRadius(ScreenUtils.dpToPx(2f).toFloat())
    }

    private fun configureMap() {
        binding.mapView.map?.apply {
            uiSettings.apply {
                logoPosition = 0
                setZoomControlsEnabled(false)
                isZoomGesturesEnabled = false
                setCompassEnabled(false)
                setScrollGesturesEnabled(false)
            }
            // Zoom is clamped to the range 15 to 18, which contains the level 16 that
            // moveCameraToLocation uses.
            minZoomLevel = 15f
            maxZoomLevel = 18f
        }
    }

    private fun moveCameraToLocation() {
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                    .target(LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0))
                .zoom(16f)
                .tilt(0f)
                .bearing(0f)
                .build()
        )
        binding.mapView.map?.animateCamera(cameraUpdate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must already have been inflated by createContentView during super.onCreate;
        // otherwise this lateinit access throws.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // As with every other lifecycle hook here, the map is told about teardown only after the
        // activity's own handling.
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
}
