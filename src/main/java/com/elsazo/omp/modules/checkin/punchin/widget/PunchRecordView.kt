/*
 * A ConstraintLayout row that shows one punch record's time, address and photo plus a divider
 * line. Each call to bindData resets the background to the requested mode, so stacked rows can
 * round only the top, only the bottom or all corners of a card. Photo clicks go to whichever
 * listener was last set through setOnPhotoClickListener; with none set, they do nothing. The four
 * backgrounds are lazy, so each is built at most once per view and only when first used.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseDateToMillis
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRecordDetailData

/**
 * 签到记录
 */
@StabilityInferred(parameters = 0)
class PunchRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * TOP, BOTTOM and ALL choose white drawables with 2dp corners, NORMAL chooses a square white
     * drawable, and NORMAL_NULL removes the background entirely.
     */
    enum class BackgroundMode {
        NORMAL, NORMAL_NULL, TOP, BOTTOM, ALL
    }

    private val timeView: TextView
    private val addressView: TextView
    private val photoView: ImageView
    private val lineView: View
    private var backgroundMode = BackgroundMode.NORMAL
    private var photoClickListener: (() -> Unit)? = null

    private val bottomRoundBackground by lazy { DrawableUtils.createCornerDrawable(0, 0, DisplayUtils.dpToPxInt(2), DisplayUtils.dpToPxInt(2), Color.WHITE) }
    private val topRoundBackground by lazy { DrawableUtils.createCornerDrawable(DisplayUtils.dpToPxInt(2), DisplayUtils.dpToPxInt(2), 0, 0, Color.WHITE) }
    private val allRoundBackground by lazy { DrawableUtils.createCornerDrawable(DisplayUtils.dpToPxInt(2), DisplayUtils.dpToPxInt(2), DisplayUtils.dpToPxInt(2), DisplayUtils.dpToPxInt(2), Color.WHITE) }
    private val normalBackground by lazy { DrawableUtils.createRoundDrawable(0, Color.WHITE) }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_punch_in_record, this, true)
        timeView = findViewById(R.id.timeView)
        addressView = findViewById(R.id.addressView)
        photoView = findViewById(R.id.photoView)
        lineView = findViewById(R.id.lineView)
        // The listener is read at click time, so it can be set before or after binding.
        photoView.setOnClickListener {
            photoClickListener?.invoke()
        }
    }

    private fun setBackgroundMode(mode: BackgroundMode) {
        this.backgroundMode = mode
        background = when (mode) {
            BackgroundMode.NORMAL -> normalBackground
            BackgroundMode.NORMAL_NULL -> null
            BackgroundMode.TOP -> topRoundBackground
            BackgroundMode.BOTTOM -> bottomRoundBackground
            BackgroundMode.ALL -> allRoundBackground
        }
    }

    /**
     * 绑定数据
     */
    fun bindData(data: PunchRecordDetailData?, lineVisible: Boolean = false, mode: BackgroundMode = BackgroundMode.NORMAL) {
        setBackgroundMode(mode)
        // The date is parsed as "yyyy.MM.dd HH:mm:ss" and reformatted as "HH:mm", so a value
        // ending in "08:05:30" shows "08:05". A parse failure yields an empty string, a missing
        // record or date yields null, and both then fall to nonEmptyOrDefault.
        val time = data?.date?.let {  value ->
            try {
                value.parseDateToMillis("yyyy.MM.dd HH:mm:ss").formatTimestamp("HH:mm")
            } catch (e: Exception) {
                ""
            }
        }
        timeView.text = time.nonEmptyOrDefault()
        // A missing or blank address shows "--".
        addressView.text = data?.address.nonBlankOrDefault(default = "--")
        // Cleared first so a reused row does not keep showing the previous record's photo while
        // the new one loads.
        photoView.setImageDrawable(null)
        ImageLoader.displayImage(
            ImageRequest.Builder(photoView, data?.pic).withDefaults().build()
        )
        // INVISIBLE keeps the line's space, so the row's height is the same whether or not the
        // divider shows.
        lineView.visibility = if (lineVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置线条显示
     */
    fun setLineVisible(visible: Boolean) {
        // Applies the same visibility rule as bindData without rebinding the row.
        lineView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOnPhotoClickListener(listener: () -> Unit) {
        this.photoClickListener = listener
    }

}
