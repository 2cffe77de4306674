/*
 * Renders an attendance card whose rows come from `cardItem.tabDataStructureDetails`, with a
 * header action link and per-row badges. Each bind paints the card background and sends a refresh
 * request while the item is not yet refreshed. Until the refresh lands, or when it brings no
 * details, the card shows the empty view. Row views and badge views are reused from the children
 * already in their `LinearLayout`s, new ones are inflated only when more are needed, and surplus
 * children are hidden. Row clicks go out through `dispatchItemEvent` as `ACTION_JUMP` events
 * wrapping the row's jump string.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.widget.CircleImageView
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizAttendanceItem
import com.elsazo.omp.modules.main.fragment.homebiz.style.HomeBizStyle

class HomeBizAttendanceDelegate : HomeBizBaseDelegate() {

    /**
     * Event codes passed as the first argument of `dispatchItemEvent`; the base class and the
     * contract delegate use the same literals 1 and 2 for jump and refresh.
     */
    companion object {
        const val ACTION_NONE = 0
        const val ACTION_REFRESH = 2
        const val ACTION_JUMP = 1
    }

    /**
     * The base `matchesItemType` compares this against `item.dataItemType`, so only items carrying
     * 122 (and group type 12) reach this delegate.
     */
    private val itemType = 122

    override fun getItemType(): Int = itemType

    override fun getLayoutId(): Int = R.layout.item_home_biz_attendance

    override fun onBind(holder: ItemViewHolder, item: IItem, type: Int) {
        // Items of any other class are ignored, leaving the view as a previous bind left it.
        if (item !is HomeBizAttendanceItem) return
        applyCardBackground(holder, item)
        // Fires on every bind while `isRefreshed` is false, passing the item itself so the handler
        // knows which card to load.
        if (!item.isRefreshed) {
            dispatchItemEvent(ACTION_REFRESH, item, type, null)
        }
        // Without a `cardItem` only the background is applied; title, action and list keep their
        // earlier state.
        val cardItem = item.cardItem ?: return
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
        val actionView = holder.itemView.findViewById<View>(R.id.actionView)
        val lineView = holder.itemView.findViewById<View>(R.id.lineView)
        val listView = holder.itemView.findViewById<LinearLayout>(R.id.listView)
        val emptyView = holder.itemView.findViewById<View>(R.id.emptyView)
        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)

        layoutView.background = ShapeDrawables.solidDrawable(
            color = "#F8F9FA",
            cornerRadius = 8f
        )

        titleView.text = cardItem.cardTitle.nonEmptyOrDefault()
        lineView.isVisible = true
        // The 12dp side inset is applied only when the params are `MarginLayoutParams`, then
        // reassigned so the view picks up the new margins.
        val lineParams = lineView.layoutParams as? ViewGroup.MarginLayoutParams
        lineParams?.setMargins(
            12.dpToPxInt(), 0, 12.dpToPxInt(), 0
        )
        lineView.layoutParams = lineParams
        // Reads the "action" object from `cardItem.extra`; the action view is hidden when it has
        // no text.
        bindActionView(actionView, cardItem)

        val details = cardItem.tabDataStructureDetails ?: emptyList()
        // Children are hidden rather than removed so a later bind with data can reuse them.
        if (!item.isRefreshed || details.isEmpty()) {
            emptyView.isVisible = true
            listView.isVisible = false
            for (i in 0 until listView.childCount) {
                listView.getChildAt(i).isVisible = false
            }
            return
        }

        emptyView.isVisible = false
        listView.isVisible = true

        // With 2 existing rows and 4 details, rows 0–1 are reused and rows 2–3 are inflated and
        // appended; a later bind with 1 detail hides rows 1–3 in the loop at the end.
        details.forEachIndexed { index, detail ->
            val row = if (index < listView.childCount) {
                listView.getChildAt(index).apply { isVisible = true }
            } else {
                LayoutInflater.from(listView.context)
                    .inflate(R.layout.item_home_biz_attendance_card, listView, false)
                    .also { listView.addView(it) }
            }
            val avatarView = row.findViewById<CircleImageView>(R.id.avatarView)
            val content = detail.content
            // A blank `content` sets the default portrait directly; otherwise `content` is loaded
            // as the image source, with the same portrait as placeholder and error image.
            if (content.isNullOrBlank()) {
                avatarView.setImageResource(R.drawable.icon_default_portrait)
            } else {
                ImageLoader.displayImage(
                    ImageRequest.Builder(avatarView, content)
                        .dontAnimate()
                        .placeholder(R.drawable.icon_default_portrait)
                        .error(R.drawable.icon_default_portrait)
                        .build()
                )
            }

            row.findViewById<TextView>(R.id.nameView).text = detail.title.nonEmptyOrDefault()
            val roleView = row.findViewById<TextView>(R.id.roleView)
            if (detail.subContent.isNullOrBlank()) {
                roleView.isVisible = false
            } else {
                roleView.isVisible = true
                roleView.text = detail.subContent
            }

            val badgeList = row.findViewById<LinearLayout>(R.id.badgeListView)
            // A null or malformed `extra` makes `runCatching` yield null, so the badge list is
            // hidden; the expected shape is an object with a "badges" array of `{text, valid,
            // type}` objects.
            val badges = runCatching { JSON.parseObject(detail.extra) }
                .getOrNull()
                ?.getJSONArray("badges")
            if (badges.isNullOrEmpty()) {
                badgeList.isVisible = false
            } else {
                badgeList.isVisible = true
                for (badgeIndex in 0 until badges.size) {
                    // Entries that are not JSON objects are skipped.
                    val badge = badges.getJSONObject(badgeIndex) ?: continue
                    val text = badge.getString("text").orEmpty()
                    // fastjson's `getBooleanValue` and `getIntValue` return false and 0 for
                    // missing keys; `type` chooses the icon, and `type` together with `valid`
                    // chooses the background colour.
                    val valid = badge.getBooleanValue("valid")
                    val type = badge.getIntValue("type")
                    val badgeView = if (badgeIndex < badgeList.childCount) {
                        badgeList.getChildAt(badgeIndex).apply { isVisible = true }
                    } else {
                        LayoutInflater.from(badgeList.context)
                            .inflate(R.layout.item_home_biz_attendance_badge, badgeList, false)
                            .also { badgeList.addView(it) }
                    }
                    badgeView.findViewById<TextView>(R.id.badgeText).text = text
                    badgeView.findViewById<ImageView>(R.id.badgeIcon).setImageResource(
                        HomeBizStyle.getCardIcon(type)
                    )
                    badgeView.background = ShapeDrawables.solidDrawable(
                        color = HomeBizStyle.getStatusColor(type, valid),
                        cornerRadius = 2f
                    )
                }
                // Surplus badge views from an earlier bind are hidden; with 3 existing views and 1
                // badge, indices 1 and 2 are hidden.
                for (badgeIndex in badges.size until badgeList.childCount) {
                    badgeList.getChildAt(badgeIndex).isVisible = false
                }
            }

            val dividerView = row.findViewById<View>(R.id.dividerView)
            // The divider shows under every row but the last; with 3 details, rows 0 and 1 show it
            // and row 2 does not.
            dividerView.isVisible = index < details.lastIndex

            val arrowView = row.findViewById<View>(R.id.arrowView)
            val jump = detail.jump
            if (jump.isNullOrBlank()) {
                arrowView.isVisible = false
                // The listener is cleared so a reused row does not keep a previous row's jump
                // target.
                row.setOnClickListener(null)
            } else {
                arrowView.isVisible = true
                row.setOnClickListener { dispatchItemEvent(ACTION_JUMP, MainBaseJumpItem.create(jump, 0, null), 0, null) }
            }
        }

        // Hides rows left over from a bind that had more details.
        for (index in details.size until listView.childCount) {
            listView.getChildAt(index).isVisible = false
        }
    }
}
