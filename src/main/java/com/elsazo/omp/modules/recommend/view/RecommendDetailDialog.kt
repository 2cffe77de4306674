/*
 * Shows one recommended shop location as a bottom sheet: cover image, address cut to three lines,
 * status tag, uploader and editor lines, and the distance from the current position with the
 * address. updateData plays the show animation and rebinds only when the audit id changes. The
 * click handlers set in init read the current detail when clicked and forward a location or detail
 * action to the Listener. The close button hides the sheet through setCancelableFlag with its
 * default false.
 */
package com.elsazo.omp.modules.recommend.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.utils.NumberFormatUtils
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.base.widget.pop.BaseBottomView
import com.elsazo.omp.databinding.ItemShopInfoViewBinding
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.recommend.model.RecommendDetailData
import com.elsazo.service.ServiceLocator

class RecommendDetailDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : BaseBottomView(context, attrs, defStyle) {

    /**
     * Resolved once at construction and used to measure the distance from the current position to
     * the shop.
     */
    private val locationService: LocationService = ServiceLocator.getService(LocationService::class.java)

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this view.
     */
    private val binding = ItemShopInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The last bound detail; updateData compares its audit id to decide whether a rebind is
     * needed.
     */
    private var detailData: RecommendDetailData? = null
    var listener: Listener? = null

    init {
        setCornerRadius()

        binding.closeView.setOnClickListener {
            setCancelableFlag()
        }

        setBindClickListeners()
    }

    private fun onLocationClicked() {
        // Latitude and longitude arrive as strings and are parsed here; the Location also carries
        // the address.
        listener?.onLocationSelected(Location().apply {
            latitude = detailData?.latitude.parseDouble()
            longitude = detailData?.longitude.parseDouble()
            address = detailData?.address
        })
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetail() {
        detailData?.apply {
            binding.addressNameView.text = addressName.nonEmptyOrDefault() + addressDesc.nonEmptyOrDefault()
            // Cut text running past the third line and end it with an ellipsis
            if(binding.addressNameView.lineCount > 2){
                // getLineEnd(2) is the end offset of the third line. Cutting three characters
                // before it makes room for the ellipsis, so a third line that ends at offset 90
                // keeps characters 0 to 86.
                val end = binding.addressNameView!!.layout.getLineEnd(2)
                val content = binding.addressNameView!!.text.toString().subSequence(0, end - 3)
                binding.addressNameView!!.text = "$content ..."
            }
            binding.statusView.text = statusName.nonEmptyOrDefault()
            binding.statusView.background = DrawableUtils.createRoundDrawable(
                DisplayUtils.dpToPxInt(2),
                Color.parseColor("#fffffae8")
            )

            binding.ownView.text = uploadEmployeeName.nonEmptyOrDefault() + " 上传于 " + createTime.nonEmptyOrDefault()
            binding.editView.text = updateEmployeeName.nonEmptyOrDefault()  + " 最后编辑于 " + updateTime.nonEmptyOrDefault()


            val distance =
                NumberFormatUtils.formatDistance(locationService.getDistance(Location().apply {
                    latitude = detailData?.latitude.parseDouble()
                    longitude = detailData?.longitude.parseDouble()
                }).toString())
            binding.navigateView.text = "距您" + distance +
                    " | " +ValueUtils.nullToEmpty( address)
            // Posted so the check runs after the new text has been laid out, when lineCount and
            // layout reflect it.
            binding.navigateView.post(){
                if(binding.navigateView.lineCount > 2){
                    val end = binding.navigateView!!.layout.getLineEnd(2)
                    val content = binding.navigateView!!.text.toString().subSequence(0, end - 3)
                    binding.navigateView!!.text = "$content ..."
                }
            }


            ImageLoader.displayImage(ImageRequest(
                binding.coverView,
                addressCover
            ))
        }
    }

    private fun setBindClickListeners() {
        binding.detailView.setOnClickListener {
            // The detail text and its arrow send the same audit id, which is null when no detail
            // is bound.
            listener?.onDetailAction(detailData?.shopLocationAuditId)
        }

        binding.detailArrowView.setOnClickListener {
            listener?.onDetailAction(detailData?.shopLocationAuditId)
        }

        binding.navigateIconView.setOnClickListener {
            onLocationClicked()
        }

        binding.navigateContentView.setOnClickListener {
            onLocationClicked()
        }
    }

    private fun setCornerRadius() {
        // The first two radii are 12dp and the last two are zero.
        binding.coverView.setCornerRadii(DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(12f), 0f, 0f)
    }

    fun updateData(data: RecommendDetailData?) {
        showAnimation()
        // Because only ids are compared, a new object with the same id is not rebound, and null to
        // null also skips. A change from non-null to null stores null, and bindDetail then does
        // nothing.
        if (detailData?.shopLocationAuditId != data?.shopLocationAuditId) {
            detailData = data
            bindDetail()
        }
    }

    fun setCancelableFlag(cancelable: Boolean = false) {
        // The close button calls this with the default false.
        hideAnimation(cancelable)
    }

    interface Listener {
        fun onLocationSelected(location: Location)

        fun onDetailAction(shopLocationAuditId: String?)
    }
}
