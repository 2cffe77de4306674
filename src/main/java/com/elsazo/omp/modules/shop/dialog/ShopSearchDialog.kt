/*
 * Shows a bottom-anchored shop search dialog: typed keywords are debounced and passed out through
 * ShopSearchCallback, and the caller pushes results back with setShopItems. The adapter shares the
 * shopItems list, so the list refreshes by clearing and refilling shopItems and then calling
 * notifyDataSetChanged. Tapping an item selects only that ShopCardItem and records its ShopData.
 * The confirm button is enabled only while that data has a non-empty shopId, and it reports the
 * data through onShopSelected. Without a callback set, no search or selection leaves the dialog.
 */
package com.elsazo.omp.modules.shop.dialog

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.dialog.BaseDialogFragment
import com.elsazo.omp.modules.shop.ShopListAdapter
import com.elsazo.omp.modules.shop.model.ShopCardItem
import com.elsazo.omp.modules.shop.model.ShopData

/**
 * 门店搜索对话框
 */
class ShopSearchDialog : BaseDialogFragment(), ItemEventListener {

    private var searchInput: EditText? = null
    private var recyclerView: RecyclerView? = null
    private var confirmView: View? = null
    private var closeView: View? = null
    private var adapter: ShopListAdapter? = null
    private val shopItems = mutableListOf<IItem>()

    /**
     * Starts as an empty ShopData so confirm stays disabled until an item is tapped; each new
     * result set resets it the same way.
     */
    private var selectedShop: ShopData = ShopData()

    /**
     * Last keyword queued for search; afterTextChanged compares against it, so entering the same
     * text again does not start another search.
     */
    private var searchKeyword: String? = null
    private val handler = Handler(Looper.getMainLooper())
    var callback: ShopSearchCallback? = null

    interface ShopSearchCallback {
        fun onSearchKeyword(keyword: String)
        fun onShopSelected(shopData: ShopData)
    }

    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending search before a new
     * one is posted.
     */
    private val searchRunnable = Runnable { runSearch() }

    override fun createView(): View = layoutInflater.inflate(R.layout.dialog_search_shop, null)

    override fun getWindowAnimationRes(): Int = 0

    override fun initViews(contentView: View) {
        super.initViews(contentView)
        closeView = contentView.findViewById(R.id.closeView)
        searchInput = contentView.findViewById(R.id.searchInputView)
        recyclerView = contentView.findViewById(R.id.recyclerView)
        confirmView = contentView.findViewById(R.id.confirmView)

        // 初始化适配器
        context?.let { adapter = ShopListAdapter(it, shopItems) }
        // When context is null the adapter stays null, and the RecyclerView is then given no
        // adapter.
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        updateConfirmState()
    }

    /**
     * 底部弹出，软键盘弹出时不调整布局
     */
    override fun onResume() {
        super.onResume()

        dialog?.window?.let { window ->
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            window.attributes = lp
        }
    }

    override fun bindClickListeners(contentView: View) {
        super.bindClickListeners(contentView)
        closeView?.setOnClickListener { onCloseClick(it) }

        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val keyword = s.toString()
                // Blank input is ignored and does not cancel a pending search, so clearing the
                // field right after typing "ab" still fires the search for "ab".
                if (keyword.isNotBlank() && keyword != searchKeyword) {
                    searchKeyword = keyword
                    handler.removeCallbacks(searchRunnable)
                    // Each accepted change restarts a 500 ms delay, so typing "a", "ab", "abc"
                    // within that window sends one search for "abc".
                    handler.postDelayed(searchRunnable, 500)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        confirmView?.setOnClickListener { onConfirmClick(it) }

        adapter?.setItemEventListener(this)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Sends the current selection without dismissing the dialog.
        callback?.onShopSelected(selectedShop)
    }

    private fun updateConfirmState() {
        // Enabled only when shopId is neither null nor empty.
        confirmView?.isEnabled = !selectedShop.shopId.isNullOrEmpty()
    }

    private fun notifySearch() {
        callback?.let {
            val keyword = searchKeyword
            if (keyword != null) {
                it.onSearchKeyword(keyword)
            }
        }
    }

    private fun runSearch() {
        notifySearch()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShopItems(items: List<IItem>) {
        shopItems.clear()
        shopItems.addAll(items)
        // 新的查询结果默认不选中，等用户手动点选
        selectedShop = ShopData()
        updateConfirmState()
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemEvent(position: Int, item: IItem?, viewId: Int, data: MutableMap<String, Any>?) {
        // 互斥选择：清空其它 item 的 selected，再标记当前 item
        for (it in shopItems) {
            if (it is ShopCardItem) {
                it.selected = false
            }
        }
        (item as? ShopCardItem)?.let {
            it.selected = true
            // If the tapped item is not a ShopCardItem, every selection is cleared but
            // selectedShop keeps its earlier value.
            selectedShop = it.shopData
        }
        updateConfirmState()
        adapter?.notifyDataSetChanged()
    }
}
