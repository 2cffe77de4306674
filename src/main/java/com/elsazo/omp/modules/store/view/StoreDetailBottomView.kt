/*
 * A sliding bottom panel that shows one store's code, signing and first-sale dates, name, distance
 * and address, and forwards taps to an external listener. show() plays the open animation from
 * BaseBottomView and redraws the fields only when the store's shopId differs from the one already
 * held. updateView() fills each text field from the stored StoreInfoData, and the distance comes
 * from LocationService. The detail and navigate taps read whatever data was stored last, so the
 * listener must be set before the user taps.
 */
package com.elsazo.omp.modules.store.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.recommend.view.BaseBottomView
import com.elsazo.omp.modules.store.model.StoreInfoData
import com.elsazo.service.ServiceManager
import android.view.View
import android.widget.TextView

class StoreDetailBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {
    /**
     * Each of these getters calls findViewById on every access rather than caching the view, so it
     * only works after initView() has inflated the layout into this view.
     */
    private val closeView: View get() = findViewById(R.id.closeView)
    private val detailView: View get() = findViewById(R.id.detailView)
    private val detailArrowView: View get() = findViewById(R.id.detailArrowView)
    private val navigateIconView: View get() = findViewById(R.id.navigateIconView)
    private val navigateContentView: View get() = findViewById(R.id.navigateContentView)
    private val shopView: TextView get() = findViewById(R.id.shopView)
    private val signingView: TextView get() = findViewById(R.id.signingView)
    private val posView: TextView get() = findViewById(R.id.posView)
    private val shopNameView: TextView get() = findViewById(R.id.shopNameView)
    private val navigateView: TextView get() = findViewById(R.id.navigateView)

    /**
     * Fetched once at construction and reused for every distance calculation.
     */
    private val locationService: LocationService = ServiceManager.getService(LocationService::class.java)

    var listener: OnClickListener? = null

    private var storeInfoData: StoreInfoData? = null

    interface OnClickListener {
        fun onDetailClick(url: String?)
        fun onNavigate(location: Location)
    }

    fun show(data: StoreInfoData?) {
        openAnimation()
        // Comparing shopId skips the redraw when the same store is shown again. It also skips it
        // when both the old and new data are null, so a first show(null) leaves the fields unset.
        if (storeInfoData?.shopId != data?.shopId) {
            storeInfoData = data
            updateView()
        }
    }

    fun hide(now: Boolean = false) {
        hideAnimation(now)
    }

    /**
     * This block runs after locationService is initialised, because it is declared after that
     * property.
     */
    init {
        initView()
        initListener()
    }

    private fun initListener() {
        closeView.setOnClickListener {
            hide()
        }
        detailView.setOnClickListener {
            listener?.onDetailClick(storeInfoData?.h5JumpUrl)
        }
        detailArrowView.setOnClickListener {
            listener?.onDetailClick(storeInfoData?.h5JumpUrl)
        }
        navigateIconView.setOnClickListener {
            navigate()
        }
        navigateContentView.setOnClickListener {
            navigate()
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_store_detail_view, this, true)
    }

    private fun navigate() {
        // A fresh Location is built on each tap from the data stored at that moment.
        listener?.onNavigate(Location().apply {
            latitude = storeInfoData?.latitude.parseDouble()
            longitude = storeInfoData?.longitude.parseDouble()
            address = storeInfoData?.shopAddress
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateView() {
        storeInfoData?.let { data ->
            shopView.text = data.shopCode.nonEmptyOrDefault()
            // If the formatted value is empty, the label falls back to "--".
            signingView.text = "签约时间：${data.contractTime.nonEmptyOrDefault().takeIf { it.isNotEmpty() } ?: "--"}"
            posView.text = "首单pos日期：${data.firstSaleDate.nonEmptyOrDefault().takeIf { it.isNotEmpty() } ?: "--"}"
            updateAddressView(data)
            updateNavigateView(data)
        }
    }

    private fun updateAddressView(data: StoreInfoData?) {
        data?.let {
            shopNameView.text = data.shopName.nonEmptyOrDefault()
            // Cut the text at the end of the third line and append an ellipsis
            if (shopNameView.lineCount > 2) {
                val lineEndIndex = shopNameView.layout.getLineEnd(2)
                // Three characters are dropped before the line end to leave room for the appended
                // " ...".
                val text = shopNameView.text.toString().subSequence(0, lineEndIndex - 3)
                shopNameView.text = "$text ..."
            }
        }

    }

    private fun updateNavigateView(data: StoreInfoData?) {
        data?.let {
            val distance = locationService.getDistance(Location().apply {
                latitude = data.latitude.parseDouble()
                longitude = data.longitude.parseDouble()
            })
            // The distance is treated as metres. For example, 2500 becomes "2.50km" and 800
            // becomes "800.00m". Exactly 1000 gives "1000.00m" because the check is strictly
            // greater than 1. Zero or a negative value shows "--".
            val distanceText = if (distance > 0) {
                val km = distance / 1000f
                if (km > 1) {
                    // String.format uses the device's default locale, so the decimal separator can
                    // vary.
                    String.format("%.2f", km) + "km"
                } else {
                    String.format("%.2f", distance) + "m"
                }
            } else {
                "--"
            }
            navigateView.text =
                "距您$distanceText | ${data?.regionName.nonEmptyOrDefault()} · ${data?.shopAddress.nonEmptyOrDefault()}"

            // Cut the text at the end of the third line once it has been laid out
            navigateView.post {
                if (navigateView.lineCount > 2) {
                    val lineEndIndex = navigateView.layout.getLineEnd(2)
                    val text = navigateView.text.toString().subSequence(0, lineEndIndex - 3)
                    navigateView.text = "$text ..."
                }
            }
        }
    }
}
