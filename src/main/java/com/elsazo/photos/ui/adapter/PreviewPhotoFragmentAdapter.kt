/*
 * Shows the currently selected results as thumbnails, reading the item count and each item's path,
 * type, URI and duration from Results by position. Each row is labelled as an animated image, as a
 * video with its duration, or not at all, depending on the type and the PhotosSelectorConfig
 * flags. Clicks on a thumbnail report the row position to the listener. The adapter keeps no list
 * of its own, so what it shows follows Results whenever it is rebound.
 */
package com.elsazo.photos.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsazo.photos.R
import com.elsazo.photos.result.Results
import com.elsazo.photos.config.PhotosSelectorConfig
import com.elsazo.photos.setting.Setting
import com.elsazo.photos.utils.CommonUtils

class PreviewPhotoFragmentAdapter(
    private val context: Context,
    private val listener: OnClickListener? = null
) :
    RecyclerView.Adapter<PreviewPhotoFragmentAdapter.PreviewPhotoVH>() {
    interface OnClickListener {
        fun onPhotoClick(position: Int)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class PreviewPhotoVH : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {
            photoView = itemView.requireViewById(R.id.photoView)
            typeView = itemView.requireViewById(R.id.typeView)
        }

        val photoView: ImageView
        val typeView: TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewPhotoVH =
        PreviewPhotoVH(inflater.inflate(R.layout.item_preview_selected_photo, parent, false))

    override fun getItemCount(): Int =
        Results.count()

    override fun onBindViewHolder(holder: PreviewPhotoVH, position: Int) {
        val photoPath = Results.getPhotoPath(position)
        val photoType = Results.getPhotoType(position)
        val photoUri = Results.getPhotoUri(position)
        val videoDuration = Results.getVideoDuration(position)
        // An item counts as a GIF when its path or type ends in "gif", for example the type
        // "image/gif", but only while showGif is on. Otherwise the item falls through to the video
        // check or to the plain case.
        if (((photoPath != null && photoPath.endsWith("gif")) || (photoType != null && photoType.endsWith(
                "gif"
            ))) && PhotosSelectorConfig.showGif
        ) {
            if (photoUri != null) Setting.imageEngine?.loadGif(
                context,
                photoUri,
                holder.photoView
            )
            // This fixed label marks animated images.
            holder.typeView.text = "动图"
            holder.typeView.visibility = View.VISIBLE
        } else if (PhotosSelectorConfig.showVideo && photoType != null && photoType.contains("video")) {
            if (photoUri != null) Setting.imageEngine?.loadPhoto(
                context,
                photoUri,
                holder.photoView
            )
            // A missing duration is formatted as 0.
            holder.typeView.text = CommonUtils.format(videoDuration ?: 0)
            holder.typeView.visibility = View.VISIBLE
        } else {
            if (photoUri != null) Setting.imageEngine?.loadPhoto(
                context,
                photoUri,
                holder.photoView
            )
            // The label is hidden explicitly because a recycled holder may still show a label from
            // an earlier item.
            holder.typeView.visibility = View.GONE
        }
        // The listener receives the position this row was bound with.
        holder.photoView.setOnClickListener { listener?.onPhotoClick(position) }
    }
}
