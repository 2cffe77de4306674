/*
 * A bottom sheet that lists stores. setItems wraps each StoreInfoData in a StoreProfileItem inside
 * a list shared with StoreProfileAdapter, and adapter item events become calls on a StoreListener.
 * The init block creates the adapter in setupRecyclerView before bindAdapterClick attaches to it;
 * run in the other order, the safe call on a null adapter would register nothing. A null list and
 * an empty list both hide the recycler but ask the empty view for different states.
 */
package com.elsazo.omp.modules.store.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.base.widget.pop.BaseBottomView
import com.elsazo.omp.databinding.ItemStoreListViewBinding
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.store.adapter.StoreProfileAdapter
import com.elsazo.omp.modules.store.listener.StoreListener
import com.elsazo.omp.modules.store.model.StoreInfoData
import com.elsazo.omp.modules.store.model.StoreProfileItem

class StoreListDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {

    /**
     * The same list instance is handed to the adapter, so changes made here appear after
     * notifyDataSetChanged. The item decoration also reads it to find the last row.
     */
    private val items: MutableList<IItem> = ArrayList()
    private var adapter: StoreProfileAdapter? = null
    var binding: ItemStoreListViewBinding = ItemStoreListViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    init {
        setupRecyclerView()
        bindAdapterClick()
    }

    var listener: StoreListener? = null

    fun hide(animation: Boolean = false) {
        hideAnimation(animation)
    }

    /**
     * 绑定列表项点击，分发门店或地址事件
     */
    private fun bindAdapterClick() {
        // The lambda reads listener only when an event arrives, so a listener assigned after
        // construction still receives events.
        adapter?.setItemEventListener { eventType, item, _, _ ->
            if (item is StoreProfileItem) {
                // 1：门店点击，2：地址点击
                when (eventType) {
                    1 -> listener?.onStoreClick(item.data)
                    // Builds a Location from the item's latitude and longitude strings, parsed to
                    // doubles, and its shop address.
                    2 -> listener?.onAddressClick(Location().apply {
                        latitude = item.data?.latitude.parseDouble()
                        longitude = item.data?.longitude.parseDouble()
                        address = item.data?.shopAddress
                    })
                }
                // Runs for every event on a store item, after any store or address callback.
                listener?.onStoreDetailClick(item.data)
            }
        }
    }

    /**
     * 配置列表加载与间距装饰
     */
    private fun setupRecyclerView() {
        adapter = StoreProfileAdapter(getContext(), items)
        binding.recyclerView.apply {
            adapter = this@StoreListDialog.adapter
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The last row gets 18 dp of bottom spacing and every other row gets 8 dp.
                    when (parent.getChildAdapterPosition(view)) {
                        items.size - 1 -> {
                            outRect.set(
                                0,
                                0,
                                0,
                                ScreenUtils.dpToPxInt(18)
                            )
                        }
                        else -> {
                            outRect.set(0, 0, 0, ScreenUtils.dpToPxInt(8))
                        }
                    }
                }
            })
        }
    }

    /**
     * 更新列表数据并滚动到顶部，同时控制空态展示
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(storeList: List<StoreInfoData>?) {
        showAnimation()
        // Cleared first so that null and empty lists leave no old rows behind.
        items.clear()
        if (storeList == null) {
            binding.recyclerView.visibility = INVISIBLE
            // A null list passes true to showStoreStatus, while an empty list uses its default
            // argument, so the empty view can tell the two cases apart.
            binding.emptyView.showStoreStatus(true)
        } else if (storeList.isEmpty()) {
            binding.recyclerView.visibility = INVISIBLE
            binding.emptyView.showStoreStatus()
        } else {
            binding.recyclerView.visibility = VISIBLE
            for (item in storeList) {
                items.add(StoreProfileItem().apply { data = item })
            }
            binding.emptyView.hide()
        }
        // Posted so the scroll runs on a later pass, after the adapter refresh below has been
        // applied.
        post { binding.recyclerView.scrollToPosition(0) }
        adapter?.notifyDataSetChanged()
    }
}
