/*
 * Bottom panel that lists stores matching a filter together with a horizontal row of tags. The
 * init block inflates the layout, builds both lists and only then binds listeners, because the
 * store click handler is registered on the adapter that setupViews creates. showStores refills
 * both backing lists, chooses between the store list and an empty state, notifies the adapters,
 * scrolls both lists back to the start, and updateTitle sets the count text and the reset button.
 * Row taps go to listener, the reset button calls onRestClick, and the close button hides the
 * panel.
 */
package com.elsazo.omp.modules.store.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.base.widget.pop.BaseBottomView
import com.elsazo.omp.databinding.ItemStoreFilterListViewBinding
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.store.adapter.StoreProfileAdapter
import com.elsazo.omp.modules.store.adapter.TagAdapter
import com.elsazo.omp.modules.store.listener.StoreListener
import com.elsazo.omp.modules.store.model.StoreInfoData
import com.elsazo.omp.modules.store.model.StoreProfileItem
import com.elsazo.omp.modules.store.model.TagItem

class FilteredStoresDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {
    /**
     * Assigned in init before setupViews runs, which every setup step depends on.
     */
    var binding: ItemStoreFilterListViewBinding

    private var storeAdapter: StoreProfileAdapter? = null

    private var tagAdapter: TagAdapter? = null

    var listener: StoreListener? = null

    /**
     * Called with no arguments when the reset button is tapped; that button is shown only when no
     * stores match.
     */
    var onRestClick: (() -> Unit)? = null
    /**
     * Both lists are handed to their adapters and refilled in place by showStores.
     */
    private val storeItems = mutableListOf<IItem>()
    private val tagItems = mutableListOf<IItem>()
    private fun setupStoreList() {
        storeAdapter = StoreProfileAdapter(context, storeItems)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = storeAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The last index comes from storeItems at layout time; with 5 stores, position
                    // 4 gets an 18dp bottom gap and positions 0 to 3 get 8dp.
                    val last = storeItems.size - 1
                    val itemPosition = parent.getChildAdapterPosition(view)
                    if (itemPosition == last) {
                        outRect.set(0, 0, 0, ScreenUtils.dpToPxInt(18))
                    } else {
                        outRect.set(0, 0, 0, ScreenUtils.dpToPxInt(8))
                    }
                }
            })
        }
    }

    fun setupTagList() {
        tagAdapter = TagAdapter(context, tagItems)
        binding.tagRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = tagAdapter
            addItemDecoration(TagItemDecoration(this))
        }
    }

    /**
     * Sets right-hand spacing between tags, 10dp after each tag and 20dp after the final one.
     */
    class TagItemDecoration(private val recyclerView: RecyclerView) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Reads the count from the adapter at layout time, so it follows changes; with no
            // adapter, last is -1.
            val last = recyclerView.adapter?.let { it.itemCount - 1 } ?: -1
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition == last) {
                outRect.set(0, 0, ScreenUtils.dpToPxInt(20), 0)
            } else {
                outRect.set(0, 0, ScreenUtils.dpToPxInt(10), 0)
            }
        }
    }

    private fun setupViews() {
        setupTagList()
        setupStoreList()
        binding.resetView.background = DrawableUtils.createRoundStrokeDrawable(
            ScreenUtils.dpToPxInt(2),
            ScreenUtils.dpToPxInt(1),
            Color.parseColor("#B0B9CB"), Color.TRANSPARENT
        )
    }

    /**
     * Order matters here: bindClickListeners registers on storeAdapter, which is still null until
     * setupViews has run.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = ItemStoreFilterListViewBinding.inflate(inflater, this, true)
        setupViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        this.storeAdapter?.setItemEventListener { viewType, item, i, args ->
            if (item is StoreProfileItem) {
                // viewType 1 opens the store, 2 its location
                when (viewType) {
                    1 -> {
                        listener?.onStoreClick(item.data)
                    }

                    2 -> {
                        listener?.onAddressClick(
                            Location().apply {
                                // Coordinates are stored as text and converted with parseDouble
                                // before building the Location.
                                latitude = item.data?.latitude.parseDouble()
                                longitude = item.data?.longitude.parseDouble()
                                address = item.data?.shopAddress
                            }
                        )
                    }
                }
                // Runs for every StoreProfileItem event after the viewType branch, including types
                // other than 1 and 2.
                listener?.onStoreDetailClick(item.data)
            }
        }

        binding.closeView.setOnClickListener {
            close(false)
        }

        binding.resetView.setOnClickListener {
            onRestClick?.invoke()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showStores(list: MutableList<StoreInfoData?>?, tagList: MutableList<TagItem>) {
        showAnimation()
        storeItems.clear()
        tagItems.clear()
        tagItems.addAll(tagList)
        when {
            list == null -> {
                binding.recyclerView.visibility = View.INVISIBLE
                binding.emptyView.showStoreStatus(true)
            }

            list.isEmpty() -> {
                binding.recyclerView.visibility = View.INVISIBLE
                binding.emptyView.showStoreStatus()
            }

            else -> {
                binding.recyclerView.visibility = View.VISIBLE
                list.forEach {
                    storeItems.add(StoreProfileItem().apply {
                        data = it
                    })
                }
                binding.emptyView.hide()
            }
        }
        // Both adapters are notified only after both lists have been rebuilt.
        tagAdapter?.notifyDataSetChanged()
        storeAdapter?.notifyDataSetChanged()
        // Posting the scroll lets it run after the refreshed lists are laid out, so a reopened
        // panel starts at the first tag and store.
        post {
            binding.tagRecyclerView.scrollToPosition(0)
            binding.recyclerView.scrollToPosition(0)
        }
        // Runs last, so with no stores its showEmpty call comes after the showStoreStatus call
        // above.
        updateTitle()
    }

    fun updateTitle() {
        // The count follows storeItems; for example, 3 stores give "(3)" and hide the reset
        // button, while 0 shows the white message and the reset button.
        binding.countView.text = "符合条件的门店（${storeItems.size}）"
        if (storeItems.size > 0) {
            binding.emptyView.hide()
            binding.resetView.visibility = View.GONE
        } else {
            binding.emptyView.showEmpty(
                "无符合条件门店，请修改条件重新查询", color = Color.parseColor("#ffffff")
            )
            binding.resetView.visibility = View.VISIBLE
        }

    }


    /**
     * Passes the flag straight to hideAnimation; the close button always passes false.
     */
    fun close(isLoggedInOther: Boolean = false) {
        hideAnimation(isLoggedInOther)
    }

}
