/*
 * Shows a bottom panel that lists recommended shop locations and reports taps through
 * ShopListListener. updateList turns each RecommendDetailData into a RecommendInfoItem in the
 * shared items list, which ShopListAdapter reads directly, and then refreshes the adapter. A row
 * tap goes from the adapter's dispatchItemEvent to the item event listener set in setupListeners,
 * which forwards the row's shopLocationAuditId. The add button reports onBottomButtonClick
 * instead. The adapter must exist before listeners are wired, so init runs initRecyclerView first.
 */
package com.elsazo.omp.modules.recommend.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.mxbase.widget.RoundImageView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.SimpleItemAdapter
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.base.widget.pop.BaseBottomView
import com.elsazo.omp.databinding.PositionListBinding
import com.elsazo.omp.modules.recommend.list.model.RecommendInfoItem
import com.elsazo.omp.modules.recommend.model.RecommendDetailData

class ShopListBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {
    private val binding = PositionListBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: ShopListAdapter? = null
    var listener: ShopListListener? = null
    /**
     * This is the same list instance the adapter receives as dataList, so clearing or adding here
     * changes what the adapter shows once it is notified.
     */
    private val items: MutableList<IItem> = ArrayList()

    init {
        initRecyclerView()
        setupListeners()
    }

    private fun setupListeners() {
        binding.addView.setOnClickListener { listener?.onBottomButtonClick() }
        // The event type, position and extras are ignored. Only RecommendInfoItem rows produce a
        // callback, and a row with null data sends null.
        adapter?.setItemEventListener { type, item, position, extras ->
            if (item is RecommendInfoItem) {
                listener?.onLocationSelected(item.data?.shopLocationAuditId)
            }
        }
    }

    private fun initRecyclerView() {
        adapter = ShopListAdapter(context, items)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@ShopListBottomView.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Compares the adapter position with items.size - 1. With three items,
                    // position 2 gets an 18dp bottom gap and positions 0 and 1 get 8dp.
                    val position = parent.getChildAdapterPosition(view)
                    // The last item gets a larger bottom gap
                    if (position == items.size - 1) {
                        outRect.set(0, 0, 0, ScreenUtils.dpToPxInt(18))
                    } else {
                        outRect.set(0, 0, 0, ScreenUtils.dpToPxInt(8))
                    }
                }
            })
        }
    }

    /**
     * Passes the flag straight to the base class hideAnimation; it defaults to false.
     */
    fun applyVisibility(animation: Boolean = false) {
        hideAnimation(animation)
    }

    /**
     * Always calls showAnimation and clears the old rows first. A null list passes true to
     * showStatus, while an empty list uses its default argument.
     */
    fun updateList(shopList: List<RecommendDetailData>?) {
        showAnimation()
        items.clear()
        if (shopList == null) {
            binding.emptyView.showStatus(true)
        } else if (shopList.isEmpty()) {
            binding.emptyView.showStatus()
        } else {
            shopList.forEach {
                val item = RecommendInfoItem()
                item.data = it
                items.add(item)
            }
            binding.emptyView.hide()
        }
        // Runs in all three branches, so old rows disappear even when the new list is null or
        // empty.
        adapter?.notifyDataSetChanged()
    }

    class ShopListAdapter(
        context: Context,
        val dataList: List<IItem>
    ) : SimpleItemAdapter(context, dataList) {

        override fun getItemLayoutId(): Int {
            return R.layout.item_recommend_info
        }

        @SuppressLint("SetTextI18n")
        override fun onBindItem(holder: ItemViewHolder?, item: IItem?, position: Int) {
            // A null item or holder leaves the row unbound, and items that are not
            // RecommendInfoItem are skipped too.
            item ?: return
            holder ?: return
            if (item is RecommendInfoItem) {
                // A new ItemHolder is built on every bind, so its view lookups and the styling in
                // its init repeat each time.
                val infoHolder = ItemHolder(holder.itemView)
                holder.itemView.setOnClickListener {
                    // Sends type -1 with no extras, using the position captured when the row was
                    // bound.
                    dispatchItemEvent(-1, item, position, null)
                }
                // Missing fields become empty strings through nullToEmpty, so the fixed label
                // prefixes still show with nothing after them.
                ImageLoader.displayImage(ImageRequest(infoHolder.cover, ValueUtils.nullToEmpty(item.data?.addressCover)))
                infoHolder.addressDescView.text = ValueUtils.nullToEmpty(item.data?.addressDesc)
                infoHolder.addressNameView.text =
                    "位置地址：" + ValueUtils.nullToEmpty(item.data?.addressName)

                infoHolder.personView.text =
                    ValueUtils.nullToEmpty(item.data?.uploadEmployeeName) + "上传于：" + ValueUtils.nullToEmpty(
                        item.data?.createTime
                    )

                infoHolder.timeView.text = "推荐开发时间：" + ValueUtils.nullToEmpty(item.data?.recommendDevelopTime)
            }
        }

        private class ItemHolder(itemView: View) {
            val cover: RoundImageView = itemView.findViewById(R.id.coverView)
            val addressDescView: TextView = itemView.findViewById(R.id.addressDescView)
            val addressNameView: TextView = itemView.findViewById(R.id.addressNameView)
            val personView: TextView = itemView.findViewById(R.id.personView)
            val timeView: TextView = itemView.findViewById(R.id.timeView)

            init {
                itemView.setBackgroundResource(R.drawable.bg_corner_2_stroke_dee0e6)
                // The radius is 2dp converted to pixels, plus 0.5.
                cover.setRadius(ScreenUtils.dpToPx(2F) + 0.5F)
            }
        }
    }

    interface ShopListListener {
        fun onBottomButtonClick()
        fun onLocationSelected(locationAuditId: String?)
    }
}
