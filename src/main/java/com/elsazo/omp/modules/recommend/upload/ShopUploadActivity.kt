/*
 * Runs a form for submitting or editing a recommended shop location. The form has a fixed map
 * preview of the chosen point, cover and location photo grids, a development month, a new or
 * existing customer choice, estimated income, rent and remarks. Optional intent JSON pre-fills the
 * form in initData, and each onResume resolves a location if none is set and redraws the address
 * and map. Camera or album photos enter onMediaResult as uploading items keyed by a tag-prefixed
 * local path, and the onImageUploaded callback settles them. Submit validates the form, builds a
 * RecommendDetailData, reverse-geocodes first when the city code is blank, and passes the record
 * to the presenter; showRecommendDetail and dismissDialog then close the page.
 */
package com.elsazo.omp.modules.recommend.upload

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.base.widget.date.dialog.NormalDatePickerDialog
import com.elsazo.omp.base.widget.photo.OnPhotoItemClickListener
import com.elsazo.omp.base.widget.photo.PhotoLayoutView
import com.elsazo.omp.databinding.ShopUploadBinding
import com.elsazo.omp.modules.account.editinfo.dialog.ChoosePictureDialog
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.omp.modules.recommend.dialog.ContractorData
import com.elsazo.omp.modules.recommend.dialog.ContractorDialog
import com.elsazo.omp.modules.recommend.model.RecommendDetailData
import com.elsazo.omp.modules.recommend.upload.contract.ContractorSelectView
import com.elsazo.omp.modules.recommend.upload.contract.RecommendUploadPresenter
import com.elsazo.omp.modules.recommend.upload.contract.UploadView
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.callback.SelectCallback
import com.elsazo.service.ServiceLocator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reached through the router path above; it also acts as the presenter's view and as the
 * MediaService callback for camera results.
 */
@Route(path = "/recommended/location/upload")
class ShopUploadActivity : TitleActivity(), ContractorSelectView, MediaService.MediaCallback {

    companion object {
        const val TAG = "ShopUploadActivity"
        /**
         * 365 days in milliseconds, 31,536,000,000; showDatePicker multiplies it by MAX_YEARS to
         * set the latest pickable time.
         */
        const val ONE_YEAR_MILLIS = 365 * 24 * 60 * 60 * 1000L
        const val SHOP_DATA_KEY = "shop_data"
        /**
         * Result codes for the caller: RESULT_SAVED carries the saved record as JSON under
         * SHOP_DATA_KEY, and RESULT_DELETED is set by dismissDialog.
         */
        const val RESULT_SAVED = 1001
        const val RESULT_DELETED = 1002
        /**
         * Character caps enforced by addMaxLengthWatcher, which cuts longer text back to the cap
         * instead of refusing the input.
         */
        const val MAX_ADDRESS_DESC_LENGTH = 30
        const val MAX_REMARK_LENGTH = 200
        /**
         * Upper bounds for the numeric fields; addMaxNumberWatcher replaces a larger value with
         * the bound, so typing 1500 into rent leaves 1000.
         */
        const val MAX_RENT = 1000
        const val MAX_INCOME = 1000000
        const val MAX_YEARS = 10
        /**
         * Grid tags that also prefix the local upload keys, so onImageUploaded routes results by
         * checking startsWith on IMAGE_COVER.
         */
        const val IMAGE_COVER = "image_cover"
        const val IMAGE_POSITION = "image_position"
        /**
         * Preview zoom, inside the 15 to 18 range that configureMap sets.
         */
        const val DEFAULT_ZOOM = 16f
    }

    private val locationService: LocationService = ServiceLocator.getService(LocationService::class.java)
    /**
     * Fallback point used when location permission is missing; setupDefaultLocation sets its
     * address, POI name and city code on this same instance before assigning it.
     */
    private val defaultLocation = Location().apply {
        latitude = 39.909187
        longitude = 116.397455
    }

    private lateinit var binding: ShopUploadBinding
    private lateinit var presenter: UploadView

    /**
     * The point the form refers to. It is set from intent data, a location fix, the fallback or
     * the location picker, and it is read by submit, validation and the contractor lookup.
     */
    private var selectedLocation: Location? = null
    /**
     * Location built from the last drawn selection; refreshLocationUi compares against it to
     * detect a moved point.
     */
    private var lastShownLocation: Location? = null
    private var contractor: ContractorData? = null
    /**
     * Whichever check box is chosen; it stays null until one is clicked, and collectFormData
     * treats null like the new-customer box.
     */
    private var selectedCheckView: ImageView? = null
    /**
     * City code from the pre-filled record, passed to the location picker.
     */
    private var cityCode: String? = null
    /**
     * Set only from pre-filled data; the delete button needs it, and submit sends it back.
     */
    private var shopLocationAuditId: String? = null
    private var contractorDialog: ContractorDialog? = null
    private var datePickerDialog: NormalDatePickerDialog? = null

    /**
     * Tag of the grid receiving a photo; handlePhotoAction sets it on add, and onMediaResult uses
     * it as the prefix of the item key.
     */
    private var uploadTag: String? = null
    private var pageFrom: String? = null

    // 当前正在添加图片的图片列表
    private var pendingAllPhotos: MutableList<PhotoLayoutView.PhotoItem>? = null
    // 当前正在操作的 PhotoLayoutView（选图后刷新用）
    private var currentPhotoLayout: PhotoLayoutView? = null

    /**
     * Backing lists for the two grids. After upload each item's errorUrl holds the remote URL, and
     * collectFormData submits that value.
     */
    private var coverPhotos: MutableList<PhotoLayoutView.PhotoItem> = mutableListOf()
    private var locationPhotos: MutableList<PhotoLayoutView.PhotoItem> = mutableListOf()

    /**
     * Creates the presenter and attaches this activity as its view; every later presenter call
     * depends on this having run.
     */
    override fun afterInit() {
        super.afterInit()
        presenter = RecommendUploadPresenter()
        presenter.attachView(this)
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter.initialize()
    }

    /**
     * Fills the contractor dialog if one has been created; a list that arrives with no dialog is
     * dropped.
     */
    override fun showContractors(list: MutableList<ContractorData>?) {
        contractorDialog?.setData(list)
    }

    /**
     * When the page was opened from the info page, the saved record goes back as JSON with
     * RESULT_SAVED; otherwise the info page opens for the returned audit id. The page closes in
     * both cases.
     */
    override fun showRecommendDetail(recommendDetailData: RecommendDetailData) {
        if ("/recommended/location/info" == pageFrom) {
            val json = JSON.toJSONString(recommendDetailData)
            setResult(RESULT_SAVED, Intent().putExtra(SHOP_DATA_KEY, json))
        } else {
            ARouter.getInstance()
                .build("/recommended/location/info")
                .withString("shopId", recommendDetailData.shopLocationAuditId)
                .navigation(this)
        }
        finish()
    }

    /**
     * Closes the page with RESULT_DELETED so the caller can tell the record was removed.
     */
    override fun dismissDialog() {
        setResult(RESULT_DELETED)
        finish()
    }

    /**
     * Adds an uploading placeholder (state 0) to the grid chosen last and starts its upload. The
     * key is the tag, then "uploading:", then the current millis, so onImageUploaded can find both
     * the grid and the item. remoteUrl holds the local image path, and a blank path is ignored.
     */
    override fun onMediaResult(watermarkPath: String?, imagePath: String?) {
        LogFacade.info(TAG, "onTakeImage image:$imagePath")
        if (imagePath.isNullOrBlank()) return
        val localPath = "$uploadTag" + "uploading:" + System.currentTimeMillis()
        pendingAllPhotos?.let { list ->
            val item = PhotoLayoutView.PhotoItem().apply {
                this.localPath = localPath
                this.remoteUrl = imagePath
                // 0：上传中
                this.state = 0
            }
            list.add(item)
        }
        // Redraws the grid even when no list is pending, passing whatever pendingAllPhotos holds.
        currentPhotoLayout?.setData(pendingAllPhotos)
        presenter.uploadImage(localPath, imagePath)
    }

    override fun onVideoResult(videoPath: String?) {
    }

    /**
     * On each touch-down, hides the keyboard if the touch is outside the focused field, then
     * dispatches normally so the touch still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hideKeyboardIfOutside(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Reads the optional shop JSON from the intent; when present it fills the location, the form
     * and the customer choice. Without it the form starts empty, and onResume supplies a location.
     */
    override fun initData() {
        super.initData()
        super.initData()
        intent?.let {
            val shopDataStr = it.getStringExtra(SHOP_DATA_KEY)
            val recommendLocationDataList = if (shopDataStr != null) {
                JSON.parseObject(shopDataStr).toJavaObject(RecommendDetailData::class.java)
            } else {
                null
            }
            if (recommendLocationDataList != null) {
                fillLocationFromData(recommendLocationDataList)
                fillFormFromData(recommendLocationDataList)
                applyCustomerWhenReady(recommendLocationDataList)
            }
            // page_from decides, in showRecommendDetail, whether to return a result or open the
            // info page.
            pageFrom = it.getStringExtra("page_from")
        }
    }

    override fun initListener() {
        super.initListener()

        val chooseLocationListener = View.OnClickListener { chooseLocation() }
        binding.addressNameView.setOnClickListener(chooseLocationListener)
        binding.addressArrowView.setOnClickListener(chooseLocationListener)

        // Cap on the description field; the remark field gets its own cap below.
        addMaxLengthWatcher(binding.addressDescView, MAX_ADDRESS_DESC_LENGTH)

        bindPhotoLayout(IMAGE_COVER, binding.coverPhotoView)
        bindPhotoLayout(IMAGE_POSITION, binding.locationPhotoView)

        binding.newCheckView.setOnClickListener {
            updateCheckSelection(binding.newCheckView, binding.oldCheckView)
        }
        binding.oldCheckView.setOnClickListener {
            // The existing-customer choice needs a valid point with an address, because
            // contractors are later loaded for selectedLocation.
            if (selectedLocation?.isValid != true || selectedLocation?.address.isNullOrBlank()) {
                ToastUtils.showToast("请选择推荐位置")
            } else {
                updateCheckSelection(binding.oldCheckView, binding.newCheckView)
            }
        }

        val showContractorsListener = View.OnClickListener { showContractorDialog() }
        binding.customerView.setOnClickListener(showContractorsListener)
        binding.customerArrowView.setOnClickListener(showContractorsListener)

        binding.timeView.setOnClickListener { showDatePicker() }

        addMaxNumberWatcher(binding.incomeView, MAX_INCOME)
        addMaxNumberWatcher(binding.rentView, MAX_RENT)
        addMaxLengthWatcher(binding.remarkInputView, MAX_REMARK_LENGTH)

        // Delete does nothing until an audit id exists, which only pre-filled data provides.
        binding.deleteView.setOnClickListener {
            shopLocationAuditId?.let { id -> presenter.deleteAudit(id) }
        }
        binding.submitView.setOnClickListener {
            // validateForm returns true when something required is missing, so true here blocks
            // the submit.
            if (validateForm()) {
                ToastUtils.showToast("请完成所有必填信息再保存")
                return@setOnClickListener
            }
            val data = collectFormData()
            // With a blank city code the point is reverse-geocoded first and the upload waits for
            // the answer; if geocoding finds no match, no upload is made.
            if (data.cityCode.isNullOrBlank()) {
                reverseGeocode { location ->
                    data.cityCode = location.cityCode
                    presenter.uploadDetail(data)
                }
            } else {
                presenter.uploadDetail(data)
            }
        }
    }

    override fun initView() {
        super.initView()
        setTitle("上传位置")

        val colorRed = Color.parseColor("#FC3F41")
        mapOf(
            binding.addressTagView to "位置地址*",
            binding.desTagView to "位置描述*",
            binding.coverTagView to "封面图片*",
            binding.locationTagView to "位置图片*",
            binding.dateTagView to "建议开发时间*",
            binding.typeTagView to "建议客户类型*",
            binding.customerTagView to "选择老客户*",
            binding.incomeTagView to "预估日营业额*",
        ).forEach { (view, text) ->
            val sp = SpannableString(text)
            // Colours only the last character, the trailing asterisk, red: for the 5-character
            // label "位置地址*" the span runs from 4 to 5.
            sp.setSpan(ForegroundColorSpan(colorRed), text.length - 1, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            view.setText(sp)
        }

        // Sets up the map after the views exist, since it reads binding.mapView.
        configureMap()
    }

    override fun createContentView(): View {
        // Every use of binding in this class needs this inflation to have happened first.
        binding = ShopUploadBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the keyboard starts hidden and the window pans instead of
        // resizing when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        // The map view needs each lifecycle call forwarded; this and the overrides below pass on
        // create, destroy, pause, resume and state saving.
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
        // Only the first resume without a selection resolves a location; every resume redraws the
        // address, which also picks up a point set by chooseLocation.
        setupDefaultLocation()
        refreshLocationUi()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Makes the map a static preview with no zoom, scroll or compass, and returns early when the
     * map object is not available.
     */
    private fun configureMap() {
        val aMap = binding.mapView.map ?: return
        aMap.uiSettings.apply {
            logoPosition = 0
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = false
            isCompassEnabled = false
            isScrollGesturesEnabled = false
        }
        aMap.minZoomLevel = 15f
        aMap.maxZoomLevel = 18f
    }

    override fun getPageName(): String = "ShopUploadPage"

    /**
     * Acts only while no location is chosen. With permission it starts a location request and
     * redraws when the fix arrives; without permission it takes the fallback point with fixed
     * texts. The log line runs in every case.
     */
    private fun setupDefaultLocation() {
        if (selectedLocation == null) {
            if (locationService.hasPermission()) {
                locationService.startLocation { location ->
                    selectedLocation = location
                    refreshLocationUi()
                }
            } else {
                selectedLocation = defaultLocation.apply {
                    address = "天安门"
                    poiName = "天安门"
                    cityCode = "010"
                }
            }
        }
        LogFacade.info(TAG, "setDefaultLocation")
    }

    /**
     * Looks up the chosen point and copies address, city code, area code and source type from the
     * first match into it, keeping its coordinates. onResolved runs only when a match exists; an
     * empty result changes nothing, and the view is not redrawn here.
     */
    private fun reverseGeocode(onResolved: ((Location) -> Unit)? = null) {
        locationService.reverseGeocode(selectedLocation) { locations ->
            locations.firstOrNull()?.let { resolved ->
                selectedLocation?.apply {
                    address = resolved.address
                    cityCode = resolved.cityCode
                    adCode = resolved.adCode
                    sourceType = resolved.sourceType
                }
                onResolved?.invoke(resolved)
            }
        }
    }

    private fun refreshLocationUi() {
        LogFacade.info(TAG, "展示选中位置:$selectedLocation")
        // A change in either latitude or longitude clears the contractor. When lastShownLocation
        // is null, both comparisons are true, so the first refresh always clears any contractor.
        if (lastShownLocation?.latitude != selectedLocation?.latitude || lastShownLocation?.longitude != selectedLocation?.longitude) {
            setContractorInfo(null)
        }
        // Keeps a Location built from the current selection as the baseline for the next
        // comparison.
        lastShownLocation = Location(selectedLocation)
        // Prefers the POI name, then the address, then empty; an empty result hides the address
        // row and arrow but still clears addressNameView.
        val addressText = selectedLocation?.poiName.nonBlankOrDefault(selectedLocation?.address.nonBlankOrDefault(""))
        if (addressText.isBlank()) {
            binding.addressView.visibility = View.INVISIBLE
            binding.locationArrowView.visibility = View.INVISIBLE
        } else {
            binding.addressView.text = addressText
            binding.addressView.visibility = View.VISIBLE
            binding.locationArrowView.visibility = View.VISIBLE
        }
        binding.addressNameView.text = addressText
        moveCameraToLocation()
    }

    /**
     * Falls back to the default coordinates when no location is set, then animates to the fixed
     * zoom with no tilt or rotation.
     */
    private fun moveCameraToLocation() {
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(LatLng(selectedLocation?.latitude ?: 39.909187, selectedLocation?.longitude ?: 116.397455))
                .zoom(DEFAULT_ZOOM)
                .tilt(0f)
                .bearing(0f)
                .build(),
        )
        binding.mapView.map?.animateCamera(cameraUpdate)
    }

    /**
     * Null clears both the stored contractor and the shown text; otherwise it shows the contact
     * name and mobile phone.
     */
    private fun setContractorInfo(data: ContractorData?) {
        contractor = data
        if (data == null) {
            binding.customerView.text = ""
        } else {
            binding.customerView.text = "${data.contactName} ${data.mobilePhone}"
        }
    }

    /**
     * Builds the location from the record's string coordinates, with null address texts turned
     * into empty strings.
     */
    private fun fillLocationFromData(data: RecommendDetailData) {
        selectedLocation = Location().apply {
            latitude = data.latitude.parseDouble()
            longitude = data.longitude.parseDouble()
            address = ValueUtils.nullToEmpty(data.address)
            poiName = ValueUtils.nullToEmpty(data.addressName)
            cityCode = data.cityCode
            adCode = data.adCode
        }
    }

    /**
     * Pre-uploaded images enter the grids with state 1 and their URL in errorUrl, the same shape
     * onImageUploaded gives new uploads, so submit sends them back unchanged.
     */
    private fun fillFormFromData(data: RecommendDetailData) {
        binding.addressDescView.setText(data.addressDesc.nonEmptyOrDefault())
        data.addressCover?.let {
            coverPhotos.add(PhotoLayoutView.PhotoItem().apply {
                // 1：已上传
                this.state = 1
                this.errorUrl = it
            })
        }
        binding.coverPhotoView.setData(coverPhotos)
        val resources = data.shopLocationResources?.map {
            PhotoLayoutView.PhotoItem().apply {
                this.state = 1
                this.errorUrl = it.fileUrl.toString()
            }
        }.orEmpty()
        locationPhotos.addAll(resources)
        binding.locationPhotoView.setData(locationPhotos)
        binding.timeView.setText(data.recommendDevelopTime.nonEmptyOrDefault())
        binding.incomeView.setText(data.estimateDailyTurnover.nonEmptyOrDefault())
        binding.rentView.setText(data.rentalFee.nonEmptyOrDefault())
        binding.remarkInputView.setText(data.remark.nonEmptyOrDefault())
        // The delete button is visible only when the record's allowDel is true.
        binding.deleteView.visibility = if (data.allowDel == true) View.VISIBLE else View.INVISIBLE
        shopLocationAuditId = data.shopLocationAuditId
        cityCode = data.cityCode
    }

    /**
     * Deferred with postOnUiThread. Type "1" clicks the existing-customer box and restores the
     * contact; any other type clicks the new box. The existing-customer listener still checks that
     * the location is valid and has an address.
     */
    private fun applyCustomerWhenReady(data: RecommendDetailData) {
        postOnUiThread {
            if (data.customerType == "1") {
                binding.oldCheckView.performClick()
                setContractorInfo(ContractorData().apply {
                    contactName = data.customerName
                    mobile = data.customerPhone
                    mobilePhone = data.customerPhone
                })
            } else {
                binding.newCheckView.performClick()
            }
        }
    }

    /**
     * Compares the touch's raw screen position with the focused field's visible rectangle; a touch
     * outside clears focus and hides the keyboard. It does nothing when the focused view is not an
     * EditText.
     */
    private fun hideKeyboardIfOutside(event: MotionEvent?) {
        val v = currentFocus ?: return
        if (v !is EditText) return
        val outLocation = Rect()
        v.getGlobalVisibleRect(outLocation)
        if (!outLocation.contains(event?.rawX?.toInt() ?: 0, event?.rawY?.toInt() ?: 0)) {
            v.clearFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Album picks go through openAlbum; the camera option requests a photo with this activity as
     * callback, so both paths end in onMediaResult.
     */
    private fun showPhotoPickerDialog() {
        val dialog = ChoosePictureDialog()
        val service = ServiceLocator.getService(MediaService::class.java) as MediaService
        dialog.listener = (object : ChoosePictureDialog.Listener {
            override fun onAlbumSelected() {
                openAlbum()
            }

            override fun onCameraSelected() {
                val options = HashMap<String, Any?>().apply {
                    this["media_call_type"] = MediaService.MediaType.PHOTO
                }
                service.takeMedia(options, this@ShopUploadActivity)
            }
        })
        dialog.setCancelable(true)
        dialog.show(supportFragmentManager, "choose_picture_dialog")
    }

    /**
     * Maps the form to a record. Only the first cover photo is sent, and each location photo
     * becomes a resource. Customer name and phone are filled only for the existing-customer box,
     * and coordinates are sent as strings. Upload coordinates come from the service's cached
     * location when it has one.
     */
    private fun collectFormData(): RecommendDetailData = RecommendDetailData().apply {
        addressName = binding.addressNameView.text.toString()
        addressDesc = binding.addressDescView.text.toString()
        addressCover = coverPhotos.getOrNull(0)?.errorUrl
        shopLocationResources = locationPhotos.map {
            RecommendDetailData.ShopLocationResourceData().apply { fileUrl = it.errorUrl }
        }.toMutableList()
        recommendDevelopTime = binding.timeView.text.toString()
        estimateDailyTurnover = binding.incomeView.text.toString()
        if (selectedCheckView == binding.oldCheckView) {
            customerName = contractor?.contactName
            customerPhone = contractor?.mobile
            customerType = "1"
        } else {
            customerType = "0"
        }
        rentalFee = binding.rentView.text.toString()
        remark = binding.remarkInputView.text.toString()
        shopLocationAuditId = this@ShopUploadActivity.shopLocationAuditId
        selectedLocation?.let { location ->
            address = location.address
            cityCode = location.cityCode
            adCode = location.adCode
            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
        }
        locationService.cacheLocation?.let {
            uploadLatitude = it.latitude.toString()
            uploadLongitude = it.longitude.toString()
        }
    }

    /**
     * Returns true when the form is incomplete: any required text is blank, either grid is empty,
     * or the existing-customer box is chosen with no contractor. Rent and remark are optional.
     */
    private fun validateForm(): Boolean {
        if (binding.addressNameView.text.isNullOrBlank() ||
            binding.addressDescView.text.isNullOrBlank() ||
            binding.timeView.text.isNullOrBlank() ||
            binding.incomeView.text.isNullOrBlank() ||
            coverPhotos.isEmpty() ||
            locationPhotos.isEmpty()
        ) return true
        if (selectedCheckView == binding.oldCheckView && contractor == null) {
            return true
        }
        return false
    }

    /**
     * The picker is scoped by cityCode. The picked point replaces the selection and is
     * reverse-geocoded, and refreshLocationUi in onResume redraws it.
     */
    private fun chooseLocation() {
        locationService.chooseLocation(cityCode) { location ->
            selectedLocation = location
            LogFacade.info(TAG, "navigateToChoosePage")
            reverseGeocode()
        }
    }

    /**
     * Ignores a click on the box already chosen. Choosing new clears any contractor and hides the
     * customer row; choosing existing shows the row.
     */
    private fun updateCheckSelection(selectedView: ImageView, otherView: ImageView) {
        if (selectedCheckView == selectedView) return
        selectedView.setImageResource(R.drawable.icon_check_green)
        otherView.setImageResource(R.drawable.icon_uncheck_gray)
        selectedCheckView = selectedView
        if (selectedCheckView == binding.newCheckView) {
            setContractorInfo(null)
            binding.customerLayout.visibility = View.GONE
        } else {
            binding.customerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Skips the call while a dialog is already added and needs a valid location. The listener
     * stores the picked contractor; on dismiss it asks the presenter to load contractors for the
     * location, and showContractors passes them to the dialog.
     */
    private fun showContractorDialog() {
        if (contractorDialog?.isAdded == true) return
        if (selectedLocation?.isValid != true) {
            ToastUtils.showToast("请重新选择推荐位置")
        } else {
            contractorDialog = ContractorDialog().also {
                it.show(supportFragmentManager, "contractorDialog")
            }
            contractorDialog?.listener = (object : ContractorDialog.Listener {
                override fun onContractorSelected(contractorData: ContractorData) {
                    setContractorInfo(contractorData)
                }

                override fun onDismiss() {
                    selectedLocation?.let { presenter.loadContractors(it) }
                }
            })
        }
    }

    private fun showDatePicker() {
        val startCal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
        // The range runs from now to now plus MAX_YEARS times 365 days, 315,360,000,000 ms ahead.
        val endCal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() + ONE_YEAR_MILLIS * MAX_YEARS }
        val builder = NormalDatePickerDialog.Builder().apply {
            cancelText = "取消"
            chooseText = "确定"
            titleColor = Color.parseColor("#9C9EA1")
            chooseColor = Color.parseColor("#161C27")
            defaultTime = System.currentTimeMillis()
            minTime = startCal.timeInMillis
            maxTime = endCal.timeInMillis
            displayTypes = intArrayOf(0, 1)
            labelType = 1
            wrapSelectorWheel = false
            // The picked time is written to the time field as year and month in yyyy.MM form, then
            // the dialog closes.
            chooseListener = { time ->
                val date = Date(time)
                val format = SimpleDateFormat("yyyy.MM", Locale.CHINA)
                binding.timeView.text = format.format(date)
                datePickerDialog?.dismiss()
            }
            cancelListener = { datePickerDialog?.dismiss() }
        }
        datePickerDialog = builder.build()
        datePickerDialog?.show(supportFragmentManager, "DatePickerDialog")
    }

    /**
     * Trims text past maxLength and puts the cursor at the end: 35 characters in the description
     * keeps the first 30. setText fires this watcher again, and the shortened text then passes.
     */
    private fun addMaxLengthWatcher(editText: EditText, maxLength: Int) {
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val text = it.toString()
                    if (text.length > maxLength) {
                        editText.setText(text.take(maxLength))
                        Selection.setSelection(editText.text, maxLength)
                    }
                }
            }
        })
    }

    /**
     * Clamps values above maxValue to maxValue with the cursor at its end. Text that toInt cannot
     * parse, such as a number too large for Int, is cleared.
     */
    private fun addMaxNumberWatcher(editText: EditText, maxValue: Int) {
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val text = it.toString()
                    try {
                        if (text.isNotBlank() && text.toInt() > maxValue) {
                            editText.setText(maxValue.toString())
                            Selection.setSelection(editText.text, maxValue.toString().length)
                        }
                    } catch (e: Exception) {
                        it.clear()
                    }
                }
            }
        })
    }

    /**
     * Each grid's clicks carry its tag into handlePhotoAction, which picks the matching list.
     */
    private fun bindPhotoLayout(tag: String, photoLayout: PhotoLayoutView) {
        photoLayout.onItemClickListener = (object : OnPhotoItemClickListener {
            override fun onItemClick(parent: ViewGroup?, view: View, action: String, position: Int) {
                handlePhotoAction(tag, photoLayout, action, position)
            }
        })
    }

    /**
     * "add" records the tag, list and grid for onMediaResult and opens the picker; "delete"
     * removes the item only when the index is in range; "preview" opens the image viewer with the
     * item's errorUrl.
     */
    private fun handlePhotoAction(tag: String, photoLayout: PhotoLayoutView, action: String, position: Int) {
        val photos = if (tag == IMAGE_COVER) coverPhotos else locationPhotos
        when (action) {
            "add" -> {
                uploadTag = tag
                pendingAllPhotos = photos
                currentPhotoLayout = photoLayout
                showPhotoPickerDialog()
            }
            "delete" -> {
                if (position < photos.size) {
                    photos.removeAt(position)
                    photoLayout.setData(photos)
                }
            }
            "preview" -> {
                ARouter.getInstance()
                    .build("/image/preview")
                    .withString("image_path", photos[position].errorUrl)
                    .navigation(this)
            }
        }
    }

    private fun openAlbum() {
        val service = ServiceLocator.getService(MediaService::class.java)
        // Cancel does nothing, so no placeholder is added to the grid.
        service.openAlbum(1, 0, object : SelectCallback {
            override fun onCancel() {}
            override fun onResult(photoList: List<Photo?>, isOrigin: Boolean) {
                // Only the first picked photo is used, with no watermark path. onMediaResult
                // builds its key from the uploadTag field.
                photoList.getOrNull(0)?.let { photo ->
                    onMediaResult(null, photo.uri.toString())
                }
            }
        })
    }

    /**
     * Routes by the key's prefix: cover keys go to the cover grid and every other key goes to the
     * location grid. The matching item becomes state 1 with the URL, or with an empty URL it is
     * marked state 2, removed and reported in a toast. The grid is redrawn in every case.
     */
    override fun onImageUploaded(tag: String, url: String?) {
        LogFacade.info(TAG, "onUploadImageComplete tag:$tag     url:$url")
        val targetLayout: PhotoLayoutView
        val targetList: MutableList<PhotoLayoutView.PhotoItem>
        if (tag.startsWith(IMAGE_COVER)) {
            targetLayout = binding.coverPhotoView
            targetList = coverPhotos
        } else {
            targetLayout = binding.locationPhotoView
            targetList = locationPhotos
        }

        var failedIndex = -1
        targetList.forEachIndexed { index, item ->
            if (item.localPath == tag) {
                if (url.isNullOrEmpty()) {
                    // 2：上传失败
                    item.state = 2
                    failedIndex = index
                } else {
                    item.state = 1
                    item.errorUrl = url
                }
            }
        }
        // Only one failed index is kept, so each call removes at most one item.
        if (failedIndex > -1 && failedIndex < targetList.size) {
            targetList.removeAt(failedIndex)
            ToastUtils.showToast("图片上传失败")
        }
        targetLayout.setData(targetList)
    }
}
