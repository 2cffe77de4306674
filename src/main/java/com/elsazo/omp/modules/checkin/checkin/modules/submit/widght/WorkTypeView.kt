/*
 * Shows check-in types as tappable tiles under optional group labels and passes each tapped type
 * to a single listener. showGroups clears the view and posts populateItems. populateItems first
 * fixes the shared tile width from the measured width, then builds group blocks, rows of at most
 * four, and tiles. When a type is already chosen, only that one tile is shown, in the highlighted
 * style.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.widght

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.SignInType
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.SignInTypeGroup

class WorkTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only the latest listener is kept; a tap with none set does nothing.
     */
    private var typeSelectedListener: ((SignInType) -> Unit)? = null
    /**
     * Shared by every tile that createTypeView builds, so it must be set before tiles are created;
     * until then tiles get width 0.
     */
    private var itemWidth = 0
    private var groups: List<SignInTypeGroup>? = null

    init {
        orientation = VERTICAL
    }

    fun setOnTypeSelectedListener(listener: (SignInType) -> Unit) {
        typeSelectedListener = listener
    }

    private fun onItemClick(type: SignInType, view: View) {
        typeSelectedListener?.invoke(type)
    }

    private fun populateItems(existType: SignInType?, groups: List<SignInTypeGroup>) {
        // four items per row, separated by three 9dp gaps
        itemWidth = (measuredWidth - dpToPxInt(9) * 3) / 4
        // A preselected type replaces the whole grid with one highlighted tile that still reports
        // taps.
        if (existType != null) {
            addView(createTypeView(existType, true))
            return
        }
        groups.forEachIndexed { index, group ->
            addView(createGroupLayout(index, group))
        }
    }

    fun createLabel(text: String): TextView {
        return TextView(context).also { tv ->
            tv.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            tv.setPadding(0, 0, 0, dpToPxInt(8))
            tv.text = text
            tv.setTextColor(Color.parseColor("#5A6073"))
            tv.textSize = 12f
        }
    }

    fun createGroupLayout(rowIndex: Int, group: SignInTypeGroup): LinearLayout {
        return LinearLayout(context).also { ll ->
            ll.orientation = VERTICAL
            ll.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // Only groups after the first get top spacing, so the first label sits flush with the
            // top.
            if (rowIndex > 0) {
                ll.setPadding(0, dpToPxInt(12), 0, 0)
            }
            // A blank group name adds no label, and the group's rows start directly.
            if (group.signInTypeGroupName.isNotBlank()) {
                ll.addView(createLabel(group.signInTypeGroupName))
            }
            // chunked(4) splits, e.g., six types into rows of four and two; a null list leaves the
            // group with only its label.
            group.signInTypeVos?.chunked(4)?.forEachIndexed { index, types ->
                ll.addView(createRowLayout(index, types))
            }
        }
    }

    fun createRowLayout(rowIndex: Int, subTypeList: List<SignInType>): LinearLayout {
        return LinearLayout(context).also { ll ->
            ll.orientation = HORIZONTAL
            ll.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).also {
                // Rows after the first in a group are pushed down 12dp.
                if (rowIndex > 0) {
                    it.topMargin = dpToPxInt(12)
                }
            }
            subTypeList.forEachIndexed { colIndex, subType ->
                val tv = createTypeView(subType)
                // The cast holds because createTypeView always sets LinearLayout params; the first
                // column gets no margin, so the row width is four tiles plus three gaps.
                if (colIndex > 0) {
                    (tv.layoutParams as LayoutParams).leftMargin = dpToPxInt(9)
                }
                ll.addView(tv)
            }
        }
    }

    /**
     * selected switches text colour and background to the highlighted stroked style; the default
     * is the plain rounded fill.
     */
    fun createTypeView(type: SignInType, selected: Boolean = false): TextView {
        return TextView(context).also { tv ->
            tv.layoutParams = LayoutParams(
                itemWidth, dpToPxInt(36)
            )
            tv.gravity = Gravity.CENTER
            tv.text = type.signInTypeName
            tv.textSize = 14f
            tv.maxLines = 1
            tv.ellipsize = TextUtils.TruncateAt.END

            val bg: Drawable
            if (selected) {
                tv.setTextColor(Color.parseColor("#FC3F41"))
                bg = DrawableUtils.createRoundStrokeDrawable(
                    dpToPxInt(2), dpToPxInt(1),
                    Color.parseColor("#FFF8B3B8"), Color.parseColor("#FFFFF8F8")
                )
            } else {
                tv.setTextColor(Color.parseColor("#9EA5BB"))
                bg = DrawableUtils.createRoundDrawable(dpToPxInt(2), Color.parseColor("#F3F4FA"))
            }
            tv.background = bg
            // Taps pass the bound type, not the view's text, to the listener.
            tv.setOnClickListener { onItemClick(type, it) }
        }
    }

    fun showGroups(groups: List<SignInTypeGroup>, existType: SignInType? = null) {
        this@WorkTypeView.groups = groups
        removeAllViews()
        // Deferring to the message queue lets layout run first, so measuredWidth is non-zero when
        // tile widths are computed.
        post {
            populateItems(existType, groups)
        }
    }
}
