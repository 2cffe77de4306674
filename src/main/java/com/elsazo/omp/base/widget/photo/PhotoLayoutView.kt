/*
 * A RecyclerView that shows photos in a grid, with an optional trailing "add" cell, and sends cell
 * taps as action strings. Construction fills the fields with defaults, overrides them from XML
 * attributes, then builds the grid layout and the inner PhotoAdapter, in that order. Callers pass
 * PhotoItem lists through setData, addItem or addItems. The adapter reads the outer fields each
 * time it counts or binds cells. Taps go from PhotoViewHolder or the adapter to this view, which
 * passes them on to onItemClickListener.
 */
package com.elsazo.omp.base.widget.photo

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.mxbase.widget.RoundImageView
import com.elsazo.omp.R

class PhotoLayoutView : RecyclerView, OnPhotoItemClickListener {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Order matters: applyDefaults must run before readAttributes, because each attribute read
     * falls back to the current field value. setupRecycler comes last, because it uses columnCount
     * and itemSpacing.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        applyDefaults()
        readAttributes()
        setupRecycler()
    }

    fun setData(items: List<PhotoItem>?) {
        adapter?.setItems(items)
    }

    /**
     * Appends without checking maxItemCount. With 10 items and a maximum of 9, getItemCount
     * returns 10 and no add cell is shown.
     */
    fun addItem(item: PhotoItem?){
        item?.let {
            adapter?.items?.add(it)
            adapter?.notifyDataSetChanged()
        }
    }

    fun addItems(items: List<PhotoItem>?) {
        items?.let {
            adapter?.items?.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Receives taps from the adapter and holders, which always pass a null rv, and passes them to
     * onItemClickListener if one is set.
     */
    override fun onItemClick(rv: ViewGroup?, view: View, action: String, position: Int) {
        onItemClickListener?.onItemClick(rv, view, action, position)
    }

    fun setupRecycler() {
        overScrollMode = OVER_SCROLL_NEVER
        // The column count is read once here, so changing columnCount afterwards does not change
        // the grid.
        layoutManager = GridLayoutManager(context, columnCount)
        // Half of itemSpacing goes to the decoration and half to the view padding. With
        // itemSpacing 20, each gets 10.
        addItemDecoration(GridSpacingItemDecoration(itemSpacing / 2, columnCount))
        setPadding(itemSpacing / 2, itemSpacing / 2, itemSpacing / 2, itemSpacing / 2)
        resetRefreshFlag()
        // The private adapter field keeps the typed PhotoAdapter so setData and addItem can reach
        // its items. Before this line it is null, and those calls do nothing.
        adapter = PhotoAdapter(context, R.layout.item_photo_view, this)
        setAdapter(adapter)
    }

    private fun getScreenWidth(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    fun resetRefreshFlag() {
        needsRefresh = 0
    }

    fun applyDefaults() {
        plusEnable = true
        closeIconRes = R.drawable.icon_close_black
        maxItemCount = 9
        columnCount = 3
        addIconRes = R.drawable.icon_add_photo
        itemSpacing = 0
        itemCornerRadius = 10
        backgroundRes = R.drawable.bg_000000
    }

    fun readAttributes() {
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoLayoutView)
        var n = typedArray.indexCount
        for (i in 0 until n) {
            applyAttribute(typedArray.getIndex(i), typedArray)
        }
        typedArray.recycle()
    }

    // index is a position within R.styleable.PhotoLayoutView
    fun applyAttribute(index: Int, typedArray: TypedArray) {
        // Each case reads its own styleable index, with the current field as the default value.
        // Indexes 2 and anything unlisted are ignored.
        when (index) {
            8 -> {
                plusEnable = typedArray.getBoolean(index, plusEnable)
            }
            1 -> {
                closeIconRes = typedArray.getResourceId(index, closeIconRes)
            }
            4 -> {
                maxItemCount = typedArray.getInteger(index, maxItemCount)
            }
            7 -> {
                addIconRes = typedArray.getResourceId(index, addIconRes)
            }
            0 -> {
                columnCount = typedArray.getInteger(index, columnCount)
            }
            3 -> {
                itemSpacing = typedArray.getDimensionPixelSize(index, itemSpacing)
            }
            6 -> {
                backgroundRes = typedArray.getResourceId(index, backgroundRes)
            }
            5 -> {
                itemCornerRadius = typedArray.getDimensionPixelSize(index, itemCornerRadius)
            }
        }
    }


    /**
     * Each of the four findViewById calls is forced non-null, so the inflated layout must contain
     * all four ids or construction throws.
     */
    class PhotoViewHolder(itemView: View, listener: OnPhotoItemClickListener?) :
        ViewHolder(itemView) {
        val photoView: RoundImageView
        val maskView: RoundImageView
        val loadingView: ImageView
        val closeView: ImageView

        init {
            photoView = itemView.findViewById<RoundImageView>(R.id.photoView)!!
            maskView = itemView.findViewById<RoundImageView>(R.id.maskView)!!
            loadingView = itemView.findViewById<ImageView>(R.id.loading)!!
            closeView = itemView.findViewById<ImageView>(R.id.close)!!

            // adapterPosition is read when the tap happens, not when the cell is bound, so
            // "delete" reports the cell's current position.
            closeView.setOnClickListener { view: View ->
                listener?.onItemClick(
                    null,
                    view,
                    "delete",
                    adapterPosition
                )
            }
            photoView.setRadius(ScreenUtils.dpToPx(2f).toFloat())
            maskView.setRadius(ScreenUtils.dpToPx(2f).toFloat())
        }
    }


    /**
     * This is an inner class so that item counts and binding read the live plusEnable,
     * maxItemCount, editable and icon fields of the enclosing view.
     */
    inner class PhotoAdapter(
        val context: Context,
        val viewType: Int,
        val listener: OnPhotoItemClickListener?
    ) : Adapter<ViewHolder>() {
        val items: MutableList<PhotoItem> = ArrayList()

        /**
         * One extra add cell is counted while plusEnable is on and there is room. With a maximum
         * of 9 and 4 items the count is 5; with 9 items it is 9.
         */
        override fun getItemCount(): Int {
            var size = items.size
            if (plusEnable && size < maxItemCount) {
                size++
            }
            return size
        }

        /**
         * Every cell has the same view type, the layout resource id passed in, which
         * onCreateViewHolder inflates directly.
         */
        override fun getItemViewType(position: Int): Int {
            return viewType
        }

        fun getItem(position: Int): PhotoItem {
            return items[position]
        }

        fun isPlusPosition(position: Int): Boolean {
            // This matches getItemCount's extra cell. With 4 items and a maximum of 9, position 4
            // is the add cell.
            return plusEnable && items.size < maxItemCount && position == itemCount - 1
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            if (viewHolder !is PhotoViewHolder) {
                return
            }
            when {
                isPlusPosition(position) -> {
                    // Holders are recycled, so any pending Glide load on this view is cleared to
                    // keep a late photo from covering the add icon. Every branch below also resets
                    // the mask and loading views.
                    Glide.with(context).clear(viewHolder.photoView)
                    viewHolder.closeView.setVisibility(View.GONE)
                    viewHolder.maskView.setVisibility(View.GONE)
                    viewHolder.loadingView.setVisibility(View.GONE)
                    viewHolder.photoView.setImageResource(addIconRes)
                    viewHolder.photoView.isEnabled = true
                    // The position is captured at bind time, unlike the holder's "delete"
                    // listener.
                    viewHolder.photoView.setOnClickListener { view ->
                        listener?.onItemClick(
                            null,
                            view,
                            "add",
                            position
                        )
                    }
                }
                else -> {
                    if (editable) {
                        viewHolder.closeView.setVisibility(View.VISIBLE)
                        viewHolder.closeView.setImageResource(closeIconRes)
                    } else {
                        viewHolder.closeView.setVisibility(View.GONE)
                    }
                    val photoItem = getItem(position)
                    // STATE_NONE, STATE_DONE and any other value take the else branch.
                    when (photoItem.state) {
                        STATE_UPLOADING -> {
                            viewHolder.maskView.setVisibility(View.VISIBLE)
                            viewHolder.loadingView.setVisibility(View.VISIBLE)
                            viewHolder.loadingView.setAnimation(loadingAnimation)
                            ImageLoader.displayImage(
                                ImageRequest.Builder(viewHolder.photoView, photoItem.remoteUrl)
                                    .build()
                            )
                            // The photo is disabled while uploading, so taps are not delivered as
                            // clicks, even through a listener left over from an earlier bind.
                            viewHolder.photoView.isEnabled = false
                        }
                        STATE_ERROR -> {
                            viewHolder.maskView.setVisibility(View.GONE)
                            viewHolder.loadingView.setVisibility(View.GONE)
                            viewHolder.loadingView.clearAnimation()
                            // The error URL is loaded, and the error drawable appears if that load
                            // fails.
                            ImageLoader.displayImage(
                                ImageRequest.Builder(viewHolder.photoView, photoItem.errorUrl)
                                    .error(R.drawable.icon_upload_image_error)
                                    .build()
                            )
                            viewHolder.photoView.isEnabled = true
                            viewHolder.photoView.setOnClickListener { view ->
                                listener?.onItemClick(
                                    null,
                                    view,
                                    "preview",
                                    position
                                )
                            }
                        }
                        else -> {
                            viewHolder.maskView.setVisibility(View.GONE)
                            viewHolder.loadingView.setVisibility(View.GONE)
                            viewHolder.loadingView.clearAnimation()
                            ImageLoader.displayImage(
                                ImageRequest.Builder(viewHolder.photoView, photoItem.remoteUrl ?: photoItem.localPath)
                                    .build()
                            )
                            viewHolder.photoView.isEnabled = true
                            viewHolder.photoView.setOnClickListener { view ->
                                listener?.onItemClick(
                                    null,
                                    view,
                                    "preview",
                                    position
                                )
                            }
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            return PhotoViewHolder(
                LayoutInflater.from(context).inflate(viewType, viewGroup, false),
                listener
            )
        }

        /**
         * One animation instance is shared by every uploading cell.
         */
        val loadingAnimation: RotateAnimation

        /**
         * This runs after items is initialised, since initialisers run in the order they are
         * declared. The animation makes one full turn about the centre each 1000 ms and repeats
         * forever, because -1 is the infinite repeat count.
         */
        init {
            loadingAnimation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            loadingAnimation.interpolator = LinearInterpolator()
            loadingAnimation.duration = 1000
            loadingAnimation.repeatCount = -1
            loadingAnimation.fillAfter = true
            loadingAnimation.startOffset = 10
        }

        /**
         * The incoming list is copied into the adapter's own list. A null list empties it, and the
         * grid then shows only the add cell if that is enabled.
         */
        fun setItems(items: List<PhotoItem>?) {
            this.items.clear()
            if (items != null) {
                this.items.addAll(items)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * These initial values are replaced by applyDefaults during construction. editable has no
     * attribute and stays true unless set in code.
     */
    var plusEnable = true
    private var closeIconRes = 1
    var editable = true
    var maxItemCount = 1
    private var addIconRes = 1
    private var columnCount = 1
    private var itemSpacing = 1
    private var itemCornerRadius = 1
    private var backgroundRes = 1

    private var adapter: PhotoAdapter? = null
    private var needsRefresh = 1
    var onItemClickListener: OnPhotoItemClickListener? = null
    var attrs: AttributeSet? = null

    class PhotoItem {
        var localPath: String? = null
        var remoteUrl: String? = null
        var errorUrl: String? = null
        /**
         * A new item has state -1, which equals STATE_NONE, and is bound like a finished one.
         */
        var state: Int = -1
    }

    companion object {
        const val STATE_NONE = -1
        const val STATE_UPLOADING = 0
        const val STATE_ERROR = 1
        const val STATE_DONE = 2
    }
}
