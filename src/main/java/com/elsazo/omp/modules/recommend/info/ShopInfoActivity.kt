/*
 * Shows one recommended shop location: initView reads the shop id from the intent and afterInit
 * asks a presenter to load it. The presenter answers through the handler methods (displayDetail,
 * showLoading, showEmptyView). displayDetail stores the data, then fills the image banner, the
 * text fields and an embedded AMap view. The banner and its adapter share the imageUrls list, and
 * page indexes are folded back into that list by modulo. An edit action opens the upload screen
 * and reloads the detail when it returns, and each activity lifecycle call is forwarded to the map
 * view.
 */
package com.elsazo.omp.modules.recommend.info

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.utils.NumberFormatUtils
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.databinding.ShopInfoBinding
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.recommend.info.banner.BannerPagerAdapter
import com.elsazo.omp.modules.recommend.info.contact.ContactPresenterImpl
import com.elsazo.omp.modules.recommend.info.contact.RecommendInfoHandler
import com.elsazo.omp.modules.recommend.info.contact.RecommendInfoView
import com.elsazo.omp.modules.recommend.model.RecommendDetailData
import com.elsazo.service.ServiceLocator

@Route(path = "/recommended/location/info")
class ShopInfoActivity : TitleActivity(), RecommendInfoHandler {

    private lateinit var binding: ShopInfoBinding

    /**
     * Same list instance is handed to the banner adapter in setupBanner; refreshBanner refills it
     * in place, so it must never be reassigned.
     */
    private val imageUrls = mutableListOf<String>()

    private val locationService: LocationService =
        ServiceLocator.getService(LocationService::class.java)
    private var shopDetail: RecommendDetailData? = null
    private var pageFrom: String? = null
    private var shopId: String? = null

    /**
     * Created in afterInit and also used by onActivityResult, so that path relies on afterInit
     * having run.
     */
    private lateinit var positionDetailPresenter: RecommendInfoView

    override fun getPageName(): String = "ShopInfoPage"

    /**
     * loadDetail uses shopId, which initView reads from the intent, so initView must run before
     * this.
     */
    override fun afterInit() {
        super.afterInit()
        positionDetailPresenter = ContactPresenterImpl().apply {
            attachView(this@ShopInfoActivity)
        }
        positionDetailPresenter.loadDetail(shopId)
    }

    override fun createContentView(): View {
        // Every other binding access depends on this assignment having happened first.
        ShopInfoBinding.inflate(layoutInflater).also { binding = it }
        return binding.root
    }

    /**
     * The banner step is wrapped so a failure there still lets the text fields and map be filled.
     */
    override fun displayDetail(recommendDetailData: RecommendDetailData) {
        this.shopDetail = recommendDetailData
        try {
            refreshBanner()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        bindDetail()
        moveMapTo(
            LatLng(recommendDetailData.latitude.parseDouble(), recommendDetailData.longitude.parseDouble()),
            recommendDetailData.addressName.nonBlankOrDefault()
        )
    }

    override fun showEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            binding.emptyView.show()
        } else {
            binding.emptyView.hide()
        }
    }

    override fun initData() {
        super.initData()

    }

    override fun initListener() {
        super.initListener()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.navigateIcon.setOnClickListener { openNavigation() }
        binding.navigateContent.setOnClickListener { openNavigation() }
    }

    /**
     * Missing coordinates fall back to 0.0, and the address may be passed as null.
     */
    fun openNavigation() {
        ServiceLocator.getService(LocationService::class.java).openNavigation(this,
            Location().apply {
                latitude = shopDetail?.latitude?.parseDouble() ?: 0.0
                longitude = shopDetail?.longitude?.parseDouble() ?: 0.0
                address = shopDetail?.address
            })
    }

    @SuppressLint("SetTextI18n")
    fun bindDetail() {
        // Does nothing when no detail has been loaded yet.
        shopDetail?.let {
            binding.addressName.text =
                it.addressName.nonBlankOrDefault() + it.addressDesc.nonBlankOrDefault()

            binding.status.text = it.statusName.nonBlankOrDefault()
            binding.status.background = DrawableUtils.createRoundDrawable(2.dpToPxInt(),
                Color.parseColor("#fffffae8"))

            // Only customerType "1" shows the customer name and masked phone; any other value,
            // including null, shows the generic text.
            binding.customer.text = if (it.customerType == "1") {
                "建议${it.customerName}${it.customerPhoneDesensitize}"
            } else {
                "建议任意客户"
            }
            binding.customer.background = DrawableUtils.createRoundDrawable(2.dpToPxInt(),
                Color.parseColor("#fffffae8"))
            binding.time.text =
                "推荐开发时间${it.recommendDevelopTime.nonBlankOrDefault()}"
            binding.income.text =
                " | 预估日营业额${it.estimateDailyTurnover.nonBlankOrDefault()}"
            // Null or blank rent shows "--"; rentalFee "12" yields " | 房租12万元/年 ".
            binding.rent.text =
                " | 房租${it.rentalFee.takeIf { price -> !price.isNullOrBlank() }?.let { price -> "${price}万元/年" } ?: "--"} "

            val locationService = locationService

            val shopLocation = Location()
            shopLocation.latitude = shopDetail?.latitude.parseDouble()
            shopLocation.longitude = shopDetail?.longitude.parseDouble()

            // The distance from the current position to the shop is computed by the location
            // service, then turned into display text by formatDistance.
            val distance =
                NumberFormatUtils.formatDistance(locationService.getDistance(shopLocation).toString())
            binding.navigateContent.text =
                "距您${distance} | ${it.address.nonBlankOrDefault()}"
            binding.own.text =
                "${it.uploadEmployeeName.nonBlankOrDefault()} 上传于 ${it.createTime.nonBlankOrDefault()}"
            binding.edit.text =
                "${it.updateEmployeeName.nonBlankOrDefault()} 最后编辑于 ${it.updateTime.nonBlankOrDefault()}"
            // Null or blank remark shows "无".
            binding.remarkInput.text = it.remark.takeIf { remark -> !remark.isNullOrBlank() } ?: "无"

        }
    }

    fun moveMapTo(position: LatLng, address: String) {
        // The address text is set even when the map is null and no camera move happens.
        binding.locationContent.text = address
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(position)
                .zoom(DEFAULT_ZOOM)
                .tilt(0f)
                .bearing(0f)
                .build()
        )

        binding.mapView.map?.animateCamera(cameraUpdate, NoOpCameraCallback())
    }

    /**
     * Cover image first, then each resource that has a fileUrl; entries with a null URL are
     * skipped.
     */
    fun refreshBanner() {
        imageUrls.clear()
        shopDetail?.addressCover?.let { imageUrls.add(it) }
        shopDetail?.shopLocationResources?.forEach { res -> res.fileUrl?.let { imageUrls.add(it) } }

        // The adapter is null if setupBanner has not run, and then no refresh happens.
        val adapter = binding.viewPager.adapter
        adapter?.notifyDataSetChanged()
        // 初始page不从0开始
        if (imageUrls.size > 1) {
            // For more than one image, starts at a large multiple of the count so the user can
            // page backwards; with 3 images the item is 300, and 300 % 3 = 0 keeps it on the first
            // image.
            binding.viewPager.setCurrentItem(imageUrls.size * 100, false)
        }
        // Called explicitly so the indicator shows "1/n" even when the page does not change.
        updatePageIndicator(0)
    }

    /**
     * Must run before refreshBanner; initView calls it.
     */
    private fun setupBanner() {
        binding.viewPager.adapter = BannerPagerAdapter(this@ShopInfoActivity, imageUrls).apply {
            // Opens image preview, passing the value the adapter hands back as image_path.
            itemClickListener = {
                ARouter.getInstance()
                    .build("/image/preview")
                    .withString("image_path", it)
                    .navigation(this@ShopInfoActivity)
            }
        }
    }

    override fun initView() {
        super.initView()
        shopId = intent.getStringExtra("shopId")
        pageFrom = intent.getStringExtra("page_from")
        setTitle("位置详情")
        // The edit action is offered only when the page was not opened from the map search screen.
        if ("/shop/map/search" != pageFrom) {
            setPageAction("编辑") {
                // Sends the current detail as JSON and waits for a result under REQUEST_CODE_EDIT.
                ARouter.getInstance()
                    .build("/recommended/location/upload")
                    .withString("shop_data", JSON.toJSONString(shopDetail))
                    .withString("page_from", "/recommended/location/info")
                    .navigation(this, REQUEST_CODE_EDIT)

            }
        }
        binding.topRound.background = DrawableUtils.createCornerDrawable(12.dpToPxInt(), 12.dpToPxInt(), 0, 0, Color.WHITE, Paint.Style.FILL)
        // Banner and map are configured here, before any detail arrives through displayDetail.
        setupBanner()
        setupMap()
    }

    fun updatePageIndicator(position: Int) {
        // Returns early on an empty list, so the modulo below never divides by zero.
        if (imageUrls.isEmpty()) {
            return
        }

        // Folds the adapter position back into the list: position 7 with 3 images gives 1, shown
        // as "2/3".
        val actualPosition = position % imageUrls.size
        binding.index.text = String.format("%d/%d", actualPosition + 1, imageUrls.size)
        binding.index.background = DrawableUtils.createRoundDrawable(16.dpToPxInt(), Color.parseColor("#99000000"))
    }

    private fun setupMap() {
        val amap = binding.mapView.map
        amap?.let {
            // Hides zoom buttons and compass and turns off zoom and scroll gestures, so the map is
            // display only.
            it.uiSettings.apply {
                logoPosition = 0
                isZoomControlsEnabled = false
                isZoomGesturesEnabled = false
                isCompassEnabled = false
                isScrollGesturesEnabled = false
            }

            // Limits zoom to the 15–18 range.
            it.setMinZoomLevel(15f)
            it.setMaxZoomLevel(18f)
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loading.startLoading()
        } else {
            binding.loading.stopLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on binding having been set by createContentView during super.onCreate; AMap's
        // MapView needs each lifecycle call forwarded.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroy() {
        // The map is destroyed before super.onDestroy tears down the activity.
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Used both as the request code and as the result code that means edited data came back.
         */
        const val REQUEST_CODE_EDIT = 1001
        const val DEFAULT_ZOOM = 16f
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EDIT) {
            when (resultCode) {
                // A matching result carries the edited shop as JSON; the detail is reloaded by its
                // shopLocationAuditId, not by the original shopId.
                REQUEST_CODE_EDIT -> {
                    data?.apply {
                        val shopDataString = getStringExtra("shop_data")
                        shopDataString?.let {
                            val shopData = JSON.parseObject(it)
                                .toJavaObject(RecommendDetailData::class.java)
                            // Nothing is reloaded when the returned data has no audit id.
                            shopData.shopLocationAuditId?.let {id ->
                                showLoading(true)
                                positionDetailPresenter.loadDetail(id)
                            }

                        }
                    }
                }
                // Result 1002 is passed on to this screen's caller, and this screen then closes.
                1002 -> {
                    setResult(1002)
                    finish()
                }
            }
        }
    }

}
