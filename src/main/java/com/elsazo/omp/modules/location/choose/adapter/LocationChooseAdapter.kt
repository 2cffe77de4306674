/*
 * Shows location search results as rows with a highlighted keyword, a distance and a description,
 * and tracks a single selected row. A tap stores the item in selectedItem, rebinds every row so
 * only that row shows its check mark, then reports the tapped Location to locationListener.
 * selectionChangedListener hears whether the selection is still among dataList after each update,
 * and keywordProvider supplies the text to highlight at bind time.
 */
package com.elsazo.omp.modules.location.choose.adapter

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
import com.elsazo.omp.base.utils.NumberFormatUtils
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.location.choose.model.LocationItem
import com.elsazo.omp.modules.location.location.LocationService

class LocationChooseAdapter(context: Context, val dataList: List<IItem>) :
    SimpleItemAdapter(
        context,
        dataList
    ) {

    /**
     * Compared with == in both onBindItem and updateSelection, so LocationItem equality decides
     * which row counts as selected.
     */
    var selectedItem: IItem? = null
    var locationListener: LocationService.OnLocationSelectedListener? = null

    var selectionChangedListener: ((selected: Boolean) -> Unit)? = null
    /**
     * Read on every bind, so a new keyword takes effect only after the rows are rebound.
     */
    var keywordProvider: (() -> String)? = null

    private fun onItemClicked(item: IItem, view: View) {
        selectedItem = item;
        updateSelection()
        // The cast throws if an item of another type was tapped.
        locationListener?.onLocationSelected((item as LocationItem).location);
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: ItemViewHolder?, item: IItem?, position: Int) {
        holder?.let {
            // A new holder is built on each bind, so the findViewById lookups repeat every time.
            val viewHolder = LocationViewHolder(it.itemView)
            if (item is LocationItem) {
                // The POI name wins; the address is used only when poiName is null or empty, and
                // either falls back to an empty string.
                val strValue =
                    ValueUtils.nullToEmpty(if (item.location.poiName.isNullOrEmpty()) ValueUtils.nullToEmpty(
                        item.location.address
                    ) else ValueUtils.nullToEmpty(item.location.poiName))

                var repIndex = -1;
                val key = keywordProvider?.invoke()
                if (key != null) {
                    // indexOf finds only the first, case-sensitive match: for "Park Road" and key
                    // "Road" repIndex is 5 and the span covers 5 to 9; an empty key gives 0 and an
                    // empty span.
                    repIndex = strValue.indexOf(key)
                }
                if (key != null && repIndex > -1) {
                    val spannable = SpannableString(strValue)
                    val color = Color.parseColor("#FC3F41")
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        repIndex,
                        repIndex + key.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                    viewHolder.addressNameView.text = spannable
                } else {
                    viewHolder.addressNameView.text = strValue
                }
                viewHolder.distanceView.text =
                    "距您" + NumberFormatUtils.formatDistance(item.location.distance.toString() + "");
                viewHolder.addressDescView.text = ValueUtils.nullToEmpty(item.location.snippet);
                if (item == selectedItem) {
                    viewHolder.selectView.visibility = View.VISIBLE;
                } else {
                    viewHolder.selectView.visibility = View.GONE;
                }
                // Here it is the clicked View, not the holder.
                it.itemView.setOnClickListener { onItemClicked(item, it) }
            }
        }
    }

    class LocationViewHolder constructor(itemView: View) {

        val addressNameView = itemView.findViewById<TextView>(R.id.addressNameView);
        val distanceView = itemView.findViewById<TextView>(R.id.distanceView);
        val addressDescView = itemView.findViewById<TextView>(R.id.addressDescView);
        val selectView = itemView.findViewById<ImageView>(R.id.selectView);
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_choose_location;
    }

    fun updateSelection() {
        notifyDataSetChanged()
        // Passes false when selectedItem is null or no longer equals any item in dataList.
        selectionChangedListener?.invoke(dataList.firstOrNull { it == selectedItem } != null)
    }

}
