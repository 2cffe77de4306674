/*
 * Binds the photos of a full-screen preview to pages of a RecyclerView. Each page loads its image
 * through Photos.loadPhoto and forwards taps to the listener. The adapter reads the list it was
 * given directly, so the caller notifies it after changing that list.
 */
package com.elsazo.photos.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.Photos
import com.elsazo.photos.R
import com.elsazo.photos.album.entity.Photo

/**
 * 全屏预览的分页列表：每页一张照片，点击切换工具条。
 */
class PreviewPhotosAdapter(
    context: Context,
    private val photoList: List<Photo>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<PreviewPhotosAdapter.PreviewPhotoVH>() {

    interface OnClickListener {
        fun onPhotoScaleChanged()
        fun onPhotoClick()
    }

    private val inflater = LayoutInflater.from(context)

    class PreviewPhotoVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: ImageView? = itemView.findViewById(R.id.photoView)
        val selectedBorder: View? = itemView.findViewById(R.id.selectedBorder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewPhotoVH {
        val view = inflater.inflate(R.layout.item_preview_photo, parent, false)
        // 每页占满列表，配合 PagerSnapHelper 逐页滑动
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PreviewPhotoVH(view)
    }

    override fun getItemCount(): Int = photoList.size

    override fun onBindViewHolder(holder: PreviewPhotoVH, position: Int) {
        val photo = photoList[position]
        // The selection border is always hidden on these pages.
        holder.selectedBorder?.visibility = View.GONE
        holder.photoView?.let { view ->
            Photos.loadPhoto(view.context, photo.uri, view)
            // Only the tap is forwarded; onPhotoScaleChanged is not called anywhere in this
            // adapter.
            view.setOnClickListener { listener.onPhotoClick() }
        }
    }
}
