/*
 * Shows a list of City items in a single layout that displays each name. A click on a row's name
 * calls the onItemClickListener lambda with that row's position and city. If no lambda is set, the
 * click does nothing.
 */
package com.elsazo.omp.modules.recommend.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.R
import com.elsazo.omp.modules.recommend.city.model.City

class NormalCityAdapter(val context: Context,
                        private var dataList: MutableList<City>): RecyclerView.Adapter<NormalCityAdapter.NormalCityViewHolder>() {

    /**
     * Assigning this after binding still works, because each click reads the field when it fires.
     */
    var onItemClickListener: ((position: Int, city: City) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    class NormalCityViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val cityNameTextView: TextView = itemView.findViewById(R.id.city_name)
    }

    override fun onBindViewHolder(holder: NormalCityViewHolder, position: Int) {
        // The index is read from the holder and captured with city at bind time, so a click
        // reports the values from the last bind.
        val p = holder.adapterPosition
        val city = dataList[p]
        holder.cityNameTextView.text = city.name
        holder.cityNameTextView.setOnClickListener {
            onItemClickListener?.invoke(p, city)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalCityViewHolder {
        val normalView = LayoutInflater.from(context).inflate(R.layout.item_city_normal_layout, parent, false)
        return NormalCityViewHolder(normalView)
    }
}
