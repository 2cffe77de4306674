/*
 * Binds LocationItem rows for a place search list. Each row shows the place name with the current
 * keyword colored, a distance line and a snippet, plus a mark on the row the user last tapped. The
 * keyword is read through keywordProvider each time a row is bound rather than stored here. A tap
 * records the item, rebinds every row, then reports the location through listener.
 */
package com.elsazo.omp.modules.poi.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.SimpleItemAdapter
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.utils.NumberFormatUtils
import com.elsazo.omp.modules.location.choose.model.LocationItem
import com.elsazo.omp.modules.location.location.LocationService

class LocationAdapter(context: Context, dataList: List<IItem>) :
    SimpleItemAdapter(context, dataList) {

    /**
     * Single selection: only the row whose item equals this one (by ==) shows selectView. It is
     * null until the first tap, so at first no row is marked.
     */
    private var selectedItem: IItem? = null
    var listener: LocationService.OnLocationSelectedListener? = null
    /**
     * Called on every bind, so rows rebound after a new query highlight the newest keyword. A null
     * provider or a null result leaves the name uncolored.
     */
    var keywordProvider: (() -> String?)? = null

    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // Rows of any other IItem type, or a null holder, are left untouched.
        if (item is LocationItem && holder != null) {
            val view = holder.findViewById<View>(R.id.layoutView)
            val addressNameView = holder.findViewById<TextView>(R.id.addressNameView)
            val distanceView = holder.findViewById<TextView>(R.id.distanceView)
            val addressDescView = holder.findViewById<TextView>(R.id.addressDescView)
            val selectView = holder.findViewById<ImageView>(R.id.selectView)
            val location = item.location

            // Falls back to the address when the POI name is blank, so the keyword is searched in
            // whichever text is actually shown.
            val address = location.poiName.nonBlankOrDefault(location.address)
            // Highlight the search keyword inside the displayed name
            keywordProvider?.invoke()?.let { keyword ->
                val result = address.indexOf(keyword, 0, false)
                // The match is case-sensitive and only the first occurrence is colored; e.g.
                // keyword "Park" in "Park Park Road" colors characters 0 to 3 only.
                if (result > -1) {
                    val spanned = SpannableString(address)
                    spanned.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor("#FC3F41")
                        ),
                        result,
                        result + keyword.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    addressNameView.text = spanned
                } else {
                    addressNameView.text = address
                }
            } ?: run {
                addressNameView.text = address
            }

            distanceView.text = "距您" + NumberFormatUtils.formatDistance(location.distance.toString())
            addressDescView.text = location.snippet.nonEmptyOrDefault()

            selectView.visibility = if (item == selectedItem) View.VISIBLE else View.GONE

            // selectedItem is set before notifyDataSetChanged so the rebind moves the mark to this
            // row, and only then is the listener told.
            view.setOnClickListener {
                selectedItem = item
                notifyDataSetChanged()
                listener?.onLocationSelected(item.location)
            }
        }
    }

    override fun getItemLayoutId() = R.layout.item_choose_location

}
