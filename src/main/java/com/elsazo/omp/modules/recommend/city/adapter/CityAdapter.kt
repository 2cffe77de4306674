/*
 * Shows a list of City items in a RecyclerView using two row layouts: LocationCity items get the
 * location layout and every other item gets the normal layout. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in text and sends
 * clicks to the listener. The caller must set layoutManager before refreshFirstItem and
 * scrollToSection can do anything; while it is null, both do nothing.
 */
package com.elsazo.omp.modules.recommend.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.R
import com.elsazo.omp.modules.recommend.city.model.City
import com.elsazo.omp.modules.recommend.city.model.LocationCity

class CityAdapter(val context: Context,
                  private var dataList: MutableList<City>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_LOCATION = 0
        const val TYPE_NORMAL = 1
    }

    var layoutManager: LinearLayoutManager? = null
    var listener: OnCityClickListener? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes only from the item's runtime class, so a list [LocationCity, City] gives
        // types 0 and 1.
        return if (dataList[position] is LocationCity) TYPE_LOCATION else TYPE_NORMAL
    }

    class LocationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val locationTextView: TextView = itemView.findViewById(R.id.location_tv)
        val lastInputTextView1: TextView = itemView.findViewById(R.id.last_input_1)
        val lastInputTextView2: TextView = itemView.findViewById(R.id.last_input_2)
    }

    class CityViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val cityNameTextView: TextView = itemView.findViewById(R.id.city_name)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Clicks report the index as it was at bind time, because the click lambdas capture p and
        // city.
        val p = holder.adapterPosition
        val city = dataList[p]
        if (holder is CityViewHolder) {
            holder.cityNameTextView.text = city.name
            holder.cityNameTextView.setOnClickListener {
                listener?.onCityClicked(p, city)
            }
        }
        // Both checks are needed: the holder check picks the views, and the smart cast to
        // LocationCity gives access to stateName, stateCode and searchedList.
        if (holder is LocationViewHolder && city is LocationCity) {
            holder.locationTextView.text = city.stateName
            holder.locationTextView.setOnClickListener {
                // A stateCode of 1 reports the location item itself, and 2 opens more. With any
                // other code, the click does nothing.
                when (city.stateCode) {
                    1 -> listener?.onCityClicked(p, city)
                    2 -> listener?.onMoreClicked()
                }
            }
            // Both history views are hidden first, so a recycled holder does not keep entries from
            // an earlier bind. Only the first two searched entries are shown: with three entries,
            // index 2 is ignored; with none, both stay invisible.
            holder.lastInputTextView1.visibility = View.INVISIBLE
            holder.lastInputTextView2.visibility = View.INVISIBLE
            city.searchedList.forEachIndexed { index, searchedCity ->
                when (index) {
                    0 -> {
                        holder.lastInputTextView1.visibility = View.VISIBLE
                        holder.lastInputTextView1.text = searchedCity.name
                        holder.lastInputTextView1.setOnClickListener {
                            listener?.onCityClicked(p, searchedCity)
                        }
                    }
                    1 -> {
                        holder.lastInputTextView2.visibility = View.VISIBLE
                        holder.lastInputTextView2.text = searchedCity.name
                        holder.lastInputTextView2.setOnClickListener {
                            listener?.onCityClicked(p, searchedCity)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOCATION) {
            val locationView = LayoutInflater.from(context).inflate(R.layout.item_city_location_layout, parent, false)
            LocationViewHolder(locationView)
        } else {
            val normalView = LayoutInflater.from(context).inflate(R.layout.item_city_normal_layout, parent, false)
            CityViewHolder(normalView)
        }
    }

    /**
     * Rebinding item 0 runs onBindViewHolder again, so the location row shows its current
     * stateName and searchedList.
     */
    fun refreshFirstItem() {
        // Rebinds item 0 only when findFirstVisibleItemPosition() returns 0; with no layoutManager nothing is refreshed.
        if (layoutManager?.findFirstVisibleItemPosition() == 0) {
            notifyItemChanged(0)
        }
    }

    /**
     * Row clicks on a city go to onCityClicked with the bound position; onMoreClicked is called
     * only from a location row whose stateCode is 2.
     */
    interface OnCityClickListener {
        /**
         * 点击城市
         */
        fun onCityClicked(position: Int, city: City)

        fun onMoreClicked()
    }

    /**
     * Does nothing for an empty list, or a null or empty section. Otherwise it scrolls the first
     * item with that section to the top: sections [A, A, B] with "B" give position 2. If nothing
     * matches, it does not scroll.
     */
    fun scrollToSection(section: String? = null) {
        if (dataList.isNotEmpty() && section?.isNotEmpty() == true) {
            val itemPosition = dataList.indexOfFirst { it.section == section }
            if (itemPosition >= 0) {
                layoutManager?.scrollToPositionWithOffset(itemPosition, 0)
            }
        }
    }
}
