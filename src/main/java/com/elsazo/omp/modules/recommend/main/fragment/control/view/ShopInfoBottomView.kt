/*
 * Shows one shop location's details in a bottom panel: address, status, uploader and editor lines,
 * distance from the user, and a cover image. Construction inflates the layout and wires the
 * clicks. show() opens the panel but rebinds the views only when the audit id changes. Detail and
 * navigation clicks go to a ShopInfoViewListener, and navigation builds a Location from the held
 * data's string coordinates.
 */
package com.elsazo.omp.modules.recommend.main.fragment.control.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.DensityUtils
import com.elsazo.mxbase.widget.RoundImageView
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.recommend.model.ShopLocationInfoData
import com.elsazo.service.ServiceManager

class ShopInfoBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {

    /**
     * Fetched once at construction; updateView uses it to measure the distance from the user to
     * the shop.
     */
    private val locationService: LocationService = ServiceManager.getService(LocationService::class.java)

    /**
     * The shop currently bound to the views; it stays null until show() receives data with a
     * different audit id.
     */
    private var shopInfoData: ShopLocationInfoData? = null

    var listener: ShopInfoViewListener? = null

    /**
     * initView must run first, because the findViewById calls in initListener need the inflated
     * layout.
     */
    init {
        initView()
        initListener()
    }

    fun show(data: ShopLocationInfoData?) {
        openAnimation()
        // Compares audit ids only. Showing a shop with the same id but changed fields reopens the
        // panel without refreshing it, and a first show(null) binds nothing because null equals
        // null.
        if (shopInfoData?.shopLocationAuditId != data?.shopLocationAuditId) {
            this.shopInfoData = data
            updateView()
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.closeView).setOnClickListener {
            hide()
        }
        findViewById<TextView>(R.id.detailView).setOnClickListener {
            // Passes null if no shop has been bound yet; the detail arrow below does the same.
            listener?.onDetailClick(shopInfoData?.shopLocationAuditId)
        }
        findViewById<ImageView>(R.id.detailArrowView).setOnClickListener {
            listener?.onDetailClick(shopInfoData?.shopLocationAuditId)
        }
        findViewById<ImageView>(R.id.navigateIconView).setOnClickListener {
            navigate()
        }
        findViewById<TextView>(R.id.navigateContentView).setOnClickListener {
            navigate()
        }
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_shop_info_view, this, true)
        // Rounds only the two top corners, at 12dp each, so the cover sits flush at the top of the
        // panel.
        findViewById<RoundImageView>(R.id.coverView)
            .setCornerRadius(DensityUtils.dp2px(12F), DensityUtils.dp2px(12F), 0F, 0F)
    }

    private fun navigate() {
        listener?.onNavigate(Location().apply {
            latitude = shopInfoData?.latitude.parseDouble()
            longitude = shopInfoData?.longitude.parseDouble()
            address = shopInfoData?.address
        })
    }

    fun hide(now: Boolean = false) {
        hideAnimation(now)
    }

    @SuppressLint("SetTextI18n")
    private fun updateView() {
        shopInfoData?.let { data ->
            findViewById<TextView>(R.id.addressNameView).let {
                it.text = "${data.addressName.nonEmptyOrDefault()}${data.addressDesc.nonEmptyOrDefault()}"
                // Trim to three lines and append an ellipsis
                if (it.lineCount > 2) {
                    // Line index 2 is the third line, so end is where the third visible line
                    // stops; the last 3 characters are dropped to make room for the " ..." suffix.
                    val end = it.layout.getLineEnd(2)
                    it.text = "${
                        it.text.toString().subSequence(0, end - 3)
                    } ..."
                }
            }
            findViewById<TextView>(R.id.statusView).text = data.statusName.nonEmptyOrDefault()
            findViewById<TextView>(R.id.ownView).let {
                val text = "${data.uploadEmployeeName.nonEmptyOrDefault()} 上传于 ${data.createTime.nonEmptyOrDefault()}"
                val span = SpannableString(text).apply {
                    // The span starts right after the name and covers 5 characters, exactly " 上传于
                    // " with its spaces, so only that label gets the dark colour.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#161C27")),
                        data.uploadEmployeeName.nonEmptyOrDefault().length,
                        data.uploadEmployeeName.nonEmptyOrDefault().length + 5,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                it.text = span
            }
            findViewById<TextView>(R.id.editView).let {
                val text = "${data.updateEmployeeName.nonEmptyOrDefault()} 最后编辑于 ${data.updateTime.nonEmptyOrDefault()}"
                val span = SpannableString(text).apply {
                    // The 7 characters here are " 最后编辑于 " including both spaces, which colours the
                    // label but not the editor's name or the time.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#161C27")),
                        data.updateEmployeeName.nonEmptyOrDefault().length,
                        data.updateEmployeeName.nonEmptyOrDefault().length + 7,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                it.text = span
            }
            val location = Location().apply {
                latitude = shopInfoData?.latitude.parseDouble()
                longitude = shopInfoData?.longitude.parseDouble()
            }
            val distance = locationService.getDistance(location)
            // A zero or negative distance shows "--". Otherwise, e.g. 1500 gives "1.50km" and 800
            // gives "800.00m"; exactly 1000 is not above 1 km, so it gives "1000.00m".
            val distanceStr = if (distance > 0) {
                if (distance / 1000f > 1) {
                    "${String.format("%.2f", distance / 1000f)}km"
                } else {
                    "${String.format("%.2f", distance)}m"
                }
            } else "--"
            findViewById<TextView>(R.id.navigateView).text = "距您${distanceStr} | ${data.address.nonEmptyOrDefault()}"
            // Posting waits until the new text has been laid out, so lineCount and layout describe
            // this text when it is trimmed.
            findViewById<TextView>(R.id.navigateView).post {
                findViewById<TextView>(R.id.navigateView).run {
                    // Trim to three lines once laid out
                    if (this.lineCount > 2) {
                        val end = this.layout.getLineEnd(2)
                        this.text = "${
                            this.text.toString().subSequence(0, end - 3)
                        } ..."
                    }
                }
            }
            // The cover is reloaded on every rebind, which happens only when the audit id changes.
            ImageLoader.load(ImageRequest(findViewById<RoundImageView>(R.id.coverView), data.addressCover))
        }
    }

    /**
     * Implemented by the host; navigation and detail opening are left to it.
     */
    interface ShopInfoViewListener {
        fun onNavigate(location: Location)
        fun onDetailClick(auditId: String?)
    }

}
