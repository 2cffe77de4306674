/*
 * Binds a grid of photo and video cells, with an optional permission cell first, and drives
 * selection through the shared Results store. isShowPermission decides whether position 0 is the
 * permission cell, which shifts every photo position by one. calculateDataIndex and
 * refreshSelectedItems convert between adapter positions and dataList indexes. Binding a photo
 * cell loads its thumbnail, sets a GIF or duration tag according to PhotosSelectorConfig, draws
 * the selection state from Results and wires clicks. Selector taps add to or remove from Results,
 * refresh the affected cells and report to OnClickListener; when PhotosSelectorConfig.count is 1,
 * a single-select path swaps the one selected photo.
 */
package com.elsazo.photos.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.Photos
import com.elsazo.photos.R
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig
import com.elsazo.photos.result.Results
import com.elsazo.photos.result.Results.AddResult
import com.elsazo.photos.ui.widget.MaskView
import com.elsazo.photos.ui.widget.PressedImageView
import com.elsazo.photos.utils.CommonUtils

class PhotosAdapter(
    context: Context,
    private val dataList: List<Any>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Means no single-select cell position has been recorded yet.
         */
        private const val INVALID_POSITION = -1
        private const val TYPE_PERMISSION = 1
        private const val TYPE_PHOTO = 2
        private const val EMPTY_TEXT = ""
        /**
         * In single mode the indicator always shows this text instead of the index from Results.
         */
        private const val SINGLE_SELECT_NUMBER = "1"
    }

    private val mInflater = LayoutInflater.from(context)
    /**
     * Read once at construction, so later changes to count do not affect this adapter.
     */
    private val isSingle = PhotosSelectorConfig.count == 1
    /**
     * Null until showPermission is first called; every check compares with true, so null acts like
     * false.
     */
    private var isShowPermission: Boolean? = null
    /**
     * Adapter position of the cell last drawn as selected in single mode, kept so
     * handleSingleSelect can clear that cell when another photo is picked.
     */
    private var singlePosition = INVALID_POSITION
    /**
     * Held only while attached, for looking up visible holders; while it is null those lookups
     * return null.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showPermission(show: Boolean) {
        // Calling again with the same value skips the full refresh.
        if (isShowPermission == show) return
        isShowPermission = show
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val count = dataList.size
        // Example: 10 photos with the permission cell shown gives 11 items, with the permission
        // cell at position 0.
        return if (isShowPermission == true) count + 1 else count
    }

    override fun getItemViewType(position: Int): Int =
        if (position == 0 && isShowPermission == true) TYPE_PERMISSION else TYPE_PHOTO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PERMISSION) {
            PermissionViewHolder(mInflater.inflate(R.layout.item_permission, parent, false))
        } else {
            PhotoViewHolder(mInflater.inflate(R.layout.item_photo, parent, false))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PermissionViewHolder -> bindPermissionViewHolder(holder)
            is PhotoViewHolder -> bindPhotoViewHolder(holder, position)
        }
    }

    private fun bindPermissionViewHolder(holder: PermissionViewHolder) {
        holder.permissionLayout?.setOnClickListener { listener.onPermissionClick() }
    }

    private fun bindPhotoViewHolder(holder: PhotoViewHolder, position: Int) {
        val dataIndex = calculateDataIndex(position)
        // An out-of-range index or a non-Photo item returns without binding.
        val photo = dataList.getOrNull(dataIndex) as? Photo ?: return

        setupMediaContent(holder, photo)
        updateSelectorView(
            textView = holder.indicatorView,
            imageView = holder.selectorView,
            maskView = holder.maskView,
            selected = photo.selected,
            photo = photo,
            singlePosition = position
        )

        // Listeners are set again on every bind because holders are recycled; the closures capture
        // this photo and its position.
        setupClickListeners(holder, photo, position, dataIndex)
    }

    private fun calculateDataIndex(position: Int): Int =
        if (isShowPermission == true) position - 1 else position

    private fun setupMediaContent(holder: PhotoViewHolder, photo: Photo) {
        val isGif = photo.isGif
        val isVideo = PhotosSelectorConfig.showVideo && photo.isVideo

        // The GIF branch is tested first, so a GIF is never tagged as video while showGif is on;
        // with showGif off, GIFs fall through to the video or photo branch.
        when {
            PhotosSelectorConfig.showGif && isGif -> loadGifContent(holder, photo)
            isVideo -> loadVideoContent(holder, photo)
            else -> loadPhotoContent(holder, photo)
        }
    }

    private fun loadGifContent(holder: PhotoViewHolder, photo: Photo) {
        holder.photoView?.let { view ->
            Photos.loadPhoto(view.context, photo.uri, view)
        }
        holder.typeView?.apply {
            text = Photos.getString("tag_gif")
            visibility = View.VISIBLE
        }
        // Hides a video mask left over when a recycled holder last showed a video.
        holder.videoMaskView?.visibility = View.GONE
    }

    private fun loadPhotoContent(holder: PhotoViewHolder, photo: Photo) {
        holder.photoView?.let { view ->
            Photos.loadPhoto(view.context, photo.uri, view)
        }
        // Clears the tag and mask a recycled holder may carry from an earlier item.
        holder.typeView?.visibility = View.GONE
        holder.videoMaskView?.visibility = View.GONE
    }

    private fun loadVideoContent(holder: PhotoViewHolder, photo: Photo) {
        holder.photoView?.let { view ->
            Photos.loadPhoto(view.context, photo.uri, view)
        }
        holder.typeView?.apply {
            text = CommonUtils.format(photo.duration)
            visibility = View.VISIBLE
        }
        holder.videoMaskView?.visibility = View.VISIBLE
    }

    private fun setupClickListeners(holder: PhotoViewHolder, photo: Photo, position: Int, dataIndex: Int) {
        holder.photoView?.setOnClickListener {
            listener.onPhotoClick(position, dataIndex)
        }

        // In single mode with hideSingleCount, the indicator and selector are hidden but keep
        // their space, and tapping the photo still calls onPhotoClick.
        val hideSelect = PhotosSelectorConfig.hideSingleCount && isSingle
        holder.indicatorView?.visibility = if (hideSelect) View.INVISIBLE else View.VISIBLE
        holder.selectorView?.visibility = if (hideSelect) View.INVISIBLE else View.VISIBLE

        if (!hideSelect) {
            holder.selectorView?.setOnClickListener {
                handleSelectorClick(photo, position)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleSelectorClick(photo: Photo, position: Int) {
        if (isSingle) {
            handleSingleSelect(photo, position)
            return
        }

        if (photo.selected) {
            Results.removePhoto(photo)
            // Removing a photo can change the order numbers of other selected photos, so every
            // cell still selected is redrawn as well.
            notifyItemChanged(position)
            refreshSelectedItems()
        } else {
            val addResult = Results.addPhotoWithResult(photo)
            // When the add fails, no cell is redrawn and onSelectorChanged is not called; the
            // listener gets the result instead.
            if (addResult != AddResult.SUCCESS) {
                listener.onSelectorOutOfMax(addResult)
                return
            }
            notifyItemChanged(position)
        }
        listener.onSelectorChanged()
    }

    private fun handleSingleSelect(photo: Photo, position: Int) {
        // A holder is found only for a visible cell; its mask is updated at once and then again by
        // the notify below.
        val holder = getViewHolderAtPosition(position)
        val maskView = holder?.maskView
        when {
            // There are three cases: nothing is selected, so select this photo; the one selected
            // photo has this path, so deselect it; otherwise the photo at index 0 is replaced with
            // this one.
            Results.isEmpty() -> {
                Results.addPhotoWithResult(photo)
                maskView?.setMaskSelected(true)
            }

            Results.getPhotoPath(0) == photo.path -> {
                Results.removePhoto(photo)
                maskView?.setMaskSelected(false)
            }

            else -> {
                Results.removePhoto(0)
                Results.addPhotoWithResult(photo)
                getViewHolderAtPosition(singlePosition)?.maskView?.setMaskSelected(false)
                maskView?.setMaskSelected(true)
                // Redraws the previously selected cell so its number and selector image are
                // cleared.
                notifyItemChanged(singlePosition)
            }
        }
        // Rebinding this cell runs updateSelectorView, which records singlePosition when the cell
        // is selected.
        notifyItemChanged(position)
        listener.onSelectorChanged()
    }

    private fun getViewHolderAtPosition(position: Int): PhotoViewHolder? {
        // Returns null when detached, when the cell is off screen or when the position is the
        // permission cell.
        return recyclerView?.findViewHolderForAdapterPosition(position) as? PhotoViewHolder
    }

    private fun updateSelectorView(
        textView: TextView?,
        imageView: ImageView?,
        maskView: MaskView?,
        selected: Boolean,
        photo: Photo,
        singlePosition: Int
    ) {
        if (selected) {
            val index = Results.getSelectorIndex(photo)
            // A selected photo whose index is "0" is drawn as unselected.
            if (index == "0") {
                updateUnSelectorView(textView, imageView, maskView)
            } else {
                textView?.text = if (isSingle) SINGLE_SELECT_NUMBER else index
                imageView?.setImageResource(R.drawable.bg_select_true)
                maskView?.setMaskSelected(true)
                if (isSingle) {
                   this.singlePosition = singlePosition
                }
            }
        } else {
            updateUnSelectorView(textView, imageView, maskView)
        }
    }

    private fun updateUnSelectorView(textView: TextView?, imageView: ImageView?, maskView: MaskView?) {
        textView?.text = EMPTY_TEXT
        imageView?.setImageResource(R.drawable.bg_select_false)
        maskView?.setMaskSelected(false)
    }

    private fun refreshSelectedItems() {
        // When nothing is left selected there is nothing to refresh; the cell just removed was
        // already notified.
        val selectedPhotos = Results.photos.takeIf { it.isNotEmpty() } ?: return
        // The set makes each membership check cheap; matching depends on Photo equality.
        val selectedSet = selectedPhotos.toSet()

        dataList.forEachIndexed { index, item ->
            if (item is Photo && selectedSet.contains(item)) {
                // 考虑权限项导致的位置偏移
                val position = if (isShowPermission == true) index + 1 else index
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Returns the dataList index, not the adapter position, of the first photo in Results whose
     * selected flag is true; returns -1 if there is none or if dataList does not contain it.
     */
    fun getFirstSelectedDataIndex(): Int {
        val photo = Results.photos.firstOrNull { it.selected }
        return if (photo != null) {
            dataList.indexOf(photo)
        } else {
            -1
        }
    }

    /**
     * The view fields are nullable because findViewById returns null when the layout lacks that
     * id; every use goes through a safe call.
     */
    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: PressedImageView? = itemView.findViewById(R.id.photoView)
        val videoMaskView: ImageView? = itemView.findViewById(R.id.videoMaskView)
        val indicatorView: TextView? = itemView.findViewById(R.id.indicatorView)
        val selectorView: ImageView? = itemView.findViewById(R.id.selectorView)
        val typeView: TextView? = itemView.findViewById(R.id.typeView)
        val maskView: MaskView? = itemView.findViewById(R.id.maskView)
    }

    class PermissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val permissionView: TextView? = itemView.findViewById(R.id.permissionView)
        val permissionLayout: View? = itemView.findViewById(R.id.permissionLayout)

        /**
         * The text is set once at creation because it does not depend on position.
         */
        init {
            permissionView?.text = Photos.getString("tag_partial_permission")
        }
    }

    /**
     * onPhotoClick receives both the adapter position and the dataList index; onSelectorOutOfMax
     * receives the failed add result.
     */
    interface OnClickListener {
        fun onPermissionClick()
        fun onPhotoClick(position: Int, dataIndex: Int)
        fun onSelectorChanged()
        fun onSelectorOutOfMax(result: AddResult?)
    }
}
