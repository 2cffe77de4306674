/*
 * Shows a list of albums in a RecyclerView, one row per PhotoAlbum with its cover, name, photo
 * count and a marker on the selected row. selectedPosition is the shared state: a row click,
 * updateSelectedIndex and setSelectedPosition all change it and then refresh the old and new rows
 * with notifyItemChanged. The marker itself is only redrawn in onBindViewHolder, which those
 * refreshes trigger.
 */
package com.elsazo.photos.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.elsazo.photos.R
import com.elsazo.photos.album.PhotoAlbum
import com.elsazo.photos.setting.Setting

class AlbumItemsAdapter(
    private val context: Context,
    private val albumItemList: List<Any>,
    private var selectedPosition: Int,
    private val onItemClickListener: OnItemClickListener? = null,
) :
    RecyclerView.Adapter<ViewHolder>() {
    interface OnItemClickListener {
        fun onAlbumItemClick(position: Int, realPosition: Int)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class AlbumItemsViewHolder : ViewHolder {
        constructor(itemView: View) : super(itemView) {
            coverView = itemView.findViewById(R.id.coverView)
            nameView = itemView.findViewById(R.id.nameView)
            countView = itemView.findViewById(R.id.countView)
            selectedView = itemView.findViewById(R.id.selectedView)
            albumLayout = itemView.findViewById(R.id.albumLayout)
        }

        var coverView: ImageView? = null
        var nameView: TextView? = null
        var countView: TextView? = null
        var selectedView: ImageView? = null
        var albumLayout: View? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        AlbumItemsViewHolder(inflater.inflate(R.layout.item_dialog_album, parent, false))

    override fun getItemCount(): Int =
        albumItemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is AlbumItemsViewHolder) {
            // getOrNull plus the safe cast mean an out-of-range position or a non-PhotoAlbum entry
            // binds nothing, so a recycled row keeps whatever it showed before.
            val albumItem = albumItemList.getOrNull(position) as? PhotoAlbum
            if (albumItem != null) {
                Setting.imageEngine?.loadPhoto(
                    context,
                    albumItem.coverImageUri,
                    holder.coverView
                )
                holder.nameView?.text = albumItem.name
                holder.countView?.text = albumItem.getPhotoCount().toString()
                // Visibility is set in both branches because holders are recycled, and a reused
                // row could otherwise keep a marker from an earlier position.
                if (selectedPosition == position) {
                    holder.selectedView?.visibility = View.VISIBLE
                } else {
                    holder.selectedView?.visibility = View.GONE
                }
                holder.albumLayout?.setOnClickListener {
                    val oldSelectedPosition = selectedPosition
                    // The position is read when the click happens, not captured at bind time, so
                    // it matches the row's current place in the adapter.
                    selectedPosition = holder.adapterPosition
                    notifyItemChanged(oldSelectedPosition)
                    notifyItemChanged(selectedPosition)
                    // The listener receives the same value for both position and realPosition.
                    onItemClickListener?.onAlbumItemClick(selectedPosition, selectedPosition)
                }
            }
        }
    }

    /**
     * Moves the selection marker only; no click listener is called.
     */
    fun updateSelectedIndex(position: Int) {
        val old = selectedPosition
        // Returning early skips refreshing rows when the selection does not change.
        if (old == position) return
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    /**
     * Unlike updateSelectedIndex, this always refreshes both rows and calls the listener, even
     * when the position is unchanged.
     */
    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(position)
        onItemClickListener?.onAlbumItemClick(position, position)
    }
}
