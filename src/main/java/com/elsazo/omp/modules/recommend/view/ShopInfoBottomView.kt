/*
 * Shows a bottom sheet for one shop location, with its address, status, uploader and editor lines,
 * distance and cover image. setShopInfo always shows the sheet but redraws only when the audit id
 * changes. The buttons pass the id or a Location built from the stored data to an optional
 * Listener. Distance comes from a LocationService looked up through ServiceLocator when the view
 * is constructed.
 */
package com.elsazo.omp.modules.recommend.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.omp.base.widget.pop.BaseBottomView
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.recommend.model.ShopLocationInfoData
import g7.ImageLoadTask
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseDouble
import k7.DensityUtils
import r8.ShopInfoBottomBinding
import we.ServiceLocator

class ShopInfoBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {

    /**
     * When no listener is set, only the close button has any effect.
     */
    var listener: Listener? = null

    private val locationService: LocationService
    private val binding: ShopInfoBottomBinding
    private var shopInfo: ShopLocationInfoData? = null

    init {
        locationService = ServiceLocator.getService(LocationService::class.java)
        binding = ShopInfoBottomBinding.inflate(LayoutInflater.from(context), this, true)
        setupCorners()
        bindClickListeners()
    }

    fun setShopInfo(info: ShopLocationInfoData?) {
        show()
        // The same id, including both ids being null, keeps the earlier render. Passing null after
        // real data stores null, and renderShopInfo then returns early, so the old text stays on
        // screen.
        if (shopInfo?.shopLocationAuditId != info?.shopLocationAuditId) {
            shopInfo = info
            renderShopInfo()
        }
    }

    private fun setupCorners() {
        binding.coverView.setRadius(DensityUtils.dpToPx(12f),
            DensityUtils.dpToPx(12f),
            0f,
            0f
        )
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.detailButton.setOnClickListener {
            // The detail and edit buttons do the same thing: both report the current audit id
            // through onDetail.
            listener?.onDetail(shopInfo?.shopLocationAuditId)
        }
        binding.editButton.setOnClickListener {
            listener?.onDetail(shopInfo?.shopLocationAuditId)
        }
        binding.locateButton.setOnClickListener { openNavigation() }
        binding.routeButton.setOnClickListener { openNavigation() }
    }

    /**
     * The latitude and longitude strings go through parseDouble, and the stored address goes into
     * the Location unchanged.
     */
    private fun openNavigation() {
        listener?.onNavigate(Location().apply {
            latitude = shopInfo?.latitude.parseDouble()
            longitude = shopInfo?.longitude.parseDouble()
            address = shopInfo?.address
        })
    }

    @SuppressLint("SetTextI18n")
    private fun renderShopInfo() {
        val info = shopInfo ?: return
        binding.addressView.text =
            info.addressName.nonEmptyOrDefault() + info.addressDesc.nonEmptyOrDefault()
        // When the text runs past two lines, it is cut at the end of line index 2 minus three
        // characters and " ..." is added. For example, a line end of 60 keeps the first 57
        // characters.
        if (binding.addressView.lineCount > 2) {
            val lastCharShown = binding.addressView.layout.getLineEnd(2)
            val str = binding.addressView.text.toString().subSequence(0, lastCharShown - 3)
            binding.addressView.text = "$str ..."
        }
        binding.statusView.text = info.statusName.nonEmptyOrDefault()
        val uploadInfoText =
            SpannableString("${info.uploadEmployeeName.nonEmptyOrDefault()} 上传于 ${info.createTime.nonEmptyOrDefault()}")
        // The colored span starts right after the name and is five characters long, covering the
        // space, the three-character label and the next space. For a name of length 3, the span
        // runs from 3 to 8.
        uploadInfoText.setSpan(
            ForegroundColorSpan(Color.parseColor("#161C27")),
            info.uploadEmployeeName.nonEmptyOrDefault().length,
            info.uploadEmployeeName.nonEmptyOrDefault().length + 5,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.uploadInfoView.text = uploadInfoText
        val updateInfoText =
            SpannableString("${info.updateEmployeeName.nonEmptyOrDefault()} 最后编辑于 ${info.updateTime.nonEmptyOrDefault()}")
        // The same idea with a seven-character span: the space, the five-character label and the
        // next space.
        updateInfoText.setSpan(
            ForegroundColorSpan(Color.parseColor("#161C27")),
            info.updateEmployeeName.nonEmptyOrDefault().length,
            info.updateEmployeeName.nonEmptyOrDefault().length + 7,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.updateInfoView.text = updateInfoText
        // The distance is treated as meters. For example, 2500 gives "2.50km", 800 gives
        // "800.00m", and exactly 1000 gives "1000.00m" because 1.0 is not greater than 1. Zero or
        // a negative value shows "--".
        val distance = locationService.getDistance(Location().apply {
            latitude = info.latitude.parseDouble()
            longitude = info.longitude.parseDouble()
        })
        val distanceStr = if (distance > 0) {
            val distanceRound = distance / 1000f
            if (distanceRound > 1) {
                String.format("%.2f", distanceRound) + "km"
            } else {
                String.format("%.2f", distance) + "m"
            }
        } else {
            "--"
        }
        binding.distanceAddressView.text = "距您$distanceStr | ${info.address.nonEmptyOrDefault()}"
        // The call is posted so it runs after layout, when lineCount and layout reflect the new
        // text.
        binding.distanceAddressView.post {
            limitAddressLines()
        }
        ImageLoader.load(ImageLoadTask(binding.coverView, info.addressCover))
    }

    private fun limitAddressLines() {
        if (binding.distanceAddressView.lineCount > 2) {
            val lastCharShown = binding.distanceAddressView.layout.getLineEnd(2)
            val str = binding.distanceAddressView.text.toString().subSequence(0, lastCharShown - 3)
            binding.distanceAddressView.text = "$str ..."
        }
    }

    /**
     * Dismiss bottom view.
     */
    fun dismiss(withAnimation: Boolean = false) {
        // The close button calls this with the default, so it hides without animation.
        hide(withAnimation)
    }

    /**
     * The host implements this interface. onDetail can receive a null id when no shop data has
     * been set.
     */
    interface Listener {
        fun onNavigate(location: Location)
        fun onDetail(shopId: String?)
    }
}
