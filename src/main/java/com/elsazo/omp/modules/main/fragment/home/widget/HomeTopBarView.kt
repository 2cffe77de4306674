/*
 * Shows the home header: a circular portrait with name and job, a row of app icons, and a shop
 * selector, all inflated from view_home_top_bar. The host assigns the three callback properties
 * and feeds data through bindData, setIcons, setShopCode and setShopVisible. Each listener reads
 * its callback only when clicked, so callbacks can be assigned before or after binding. Portrait,
 * name and job clicks all go to onPortraitClick, icon clicks pass their ApplicationModel to
 * onIconClick, and shop clicks go to onShopClick.
 */
package com.elsazo.omp.modules.main.fragment.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.R
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.main.fragment.home.model.net.ApplicationModel

class HomeTopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public so the host can reach these inflated views directly; all are assigned in init from
     * the inflated layout.
     */
    val portraitView: ImageView
    val nameView: TextView
    val jobView: TextView
    val iconLayout: LinearLayout
    private val shopLayout: LinearLayout
    private val shopView: TextView

    var onPortraitClick: (() -> Unit)? = null
    var onIconClick: ((ApplicationModel) -> Unit)? = null
    var onShopClick: (() -> Unit)? = null

    init {
        // inflate must run first, because the findViewById calls below only find views after the
        // layout is attached to this frame.
        inflate(context, R.layout.view_home_top_bar, this)
        portraitView = findViewById(R.id.portraitView)
        nameView = findViewById(R.id.nameView)
        jobView = findViewById(R.id.jobView)
        iconLayout = findViewById(R.id.iconLayout)
        shopLayout = findViewById(R.id.shopLayout)
        shopView = findViewById(R.id.shopView)
        shopLayout.background = ShapeDrawables.solidDrawable(
            "#FFFFFF", 27f
        )
        // Shop taps pass through ThrottledClickListener, which calls onValidClick; onShopClick is
        // read at that moment, so a null callback makes the tap a no-op.
        shopLayout.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View) {
                onShopClick?.invoke()
            }
        })
        val horizontal = DisplayUtils.dpToPxInt(12)
        val vertical = DisplayUtils.dpToPxInt(3)
        // Pads the whole bar by 12dp on the sides and 3dp on the top and bottom.
        setPadding(horizontal, vertical, horizontal, vertical)
    }

    fun bindData(portrait: String?, name: String?, job: String?) {
        // A null portrait or a failed load falls back to the default portrait drawable, also
        // circle-cropped.
        ImageLoader.displayImage(
            ImageRequest.Builder(portraitView, portrait)
                .circleCrop()
                .placeholder(R.drawable.icon_default_portrait)
                .error(R.drawable.icon_default_portrait)
                .build()
        )

        // A null or blank name or job is replaced by the nonBlankOrDefault fallback.
        nameView.text = name.nonBlankOrDefault()
        jobView.text = job.nonBlankOrDefault()

        // These three listeners are attached only here, so this class sets none on these views
        // until the first bindData call; later calls just replace them.
        portraitView.setOnClickListener { onPortraitClick?.invoke() }
        nameView.setOnClickListener { onPortraitClick?.invoke() }
        jobView.setOnClickListener { onPortraitClick?.invoke() }
    }

    fun setShopVisible(visible: Boolean) {
        shopLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setIcons(data: List<ApplicationModel>) {
        // Clearing first makes each call a full replace: two calls leave only the second list's
        // icons, and an empty list leaves the row empty.
        iconLayout.removeAllViews()
        data.forEach { item ->
            iconLayout.addView(
                ImageView(context).apply {
                    // The height is fixed at 32dp with a wrap width, and adjustViewBounds lets the
                    // width follow the image's aspect ratio. Every icon, including the first, gets
                    // a 12dp start margin.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dpToPxInt(32)
                    ).apply {
                        marginStart = DisplayUtils.dpToPxInt(12)
                    }
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    ImageLoader.displayImage(
                        ImageRequest.Builder(this, item.applicationIcon)
                            .circleCrop()
                            .placeholder(R.drawable.icon_home_app_default)
                            .error(R.drawable.icon_home_app_default)
                            .build()
                    )
                    // Each listener captures its own item, so a tap reports the model for that
                    // icon and not the last one in the list.
                    setOnClickListener(object : ThrottledClickListener() {
                        override fun onValidClick(v: View) {
                            onIconClick?.invoke(item)
                        }
                    })
                }
            )
        }
    }

    fun setShopCode(shopCode: String?) {
        // A null or blank shop code shows the fixed prompt text instead.
        shopView.text = shopCode.nonBlankOrDefault("选择门店")
    }
}
