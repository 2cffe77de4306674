/*
 * Shows a list of shops, lets the user pick one, and returns the choice as JSON in the result
 * intent. The presenter fills either the main list through showShops or the search dialog through
 * showMoreShops. shopData holds the current choice: it is seeded with the id from the launch
 * intent and replaced by a row click or a pick in the dialog. Each new list re-derives the
 * selected flags from that id, and the confirm button stays disabled until shopData has a
 * non-empty id.
 */
package com.elsazo.omp.modules.shop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.databinding.ActivityShopSwitchListBinding
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.common.stick.SpacingDecoration
import com.elsazo.omp.modules.shop.contact.ShopContactPresenterImpl
import com.elsazo.omp.modules.shop.contact.ShopListContract
import com.elsazo.omp.modules.shop.contact.ShopListView
import com.elsazo.omp.modules.shop.dialog.ShopSearchDialog
import com.elsazo.omp.modules.shop.model.ShopCardItem
import com.elsazo.omp.modules.shop.model.ShopData

@Route(path = "/shop/list")
@SuppressLint("NotifyDataSetChanged")
class ShopSwitchListActivity :
    TitleActivity(),
    ShopListContract,
    SpacingDecoration.LastItemChecker,
    ItemEventListener {
    private lateinit var binding: ActivityShopSwitchListBinding
    private var presenter: ShopListView? = null

    private var adapter: ShopListAdapter? = null
    private var searchDialog: ShopSearchDialog? = null
    private var shopData: ShopData = ShopData()
    private val items = mutableListOf<IItem>()
    /**
     * Passed as the last argument of the initial list request and falls back to "0" when the
     * intent lacks it.
     */
    private var contractorInStore: String = "0"

    override fun createContentView(): View {
        binding = ActivityShopSwitchListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun afterInit() {
        super.afterInit()
        presenter = ShopContactPresenterImpl().also { it.attachView(this) }
        // Requests the main list with every filter empty.
        presenter?.getShopList("", "", "", contractorInStore)
    }

    override fun showShops(data: List<IItem>) {
        // This is the same list instance the adapter holds, so it is mutated in place rather than
        // replaced.
        items.clear()
        items.addAll(data)
        // Selection flags are recomputed before the notify, so rows bind their new selected state.
        refreshShopCount()
        adapter?.notifyDataSetChanged()
    }

    override fun onItemEvent(
        eventType: Int,
        item: IItem?,
        position: Int,
        extras: Map<String, Any?>?,
    ) {
        if (item is ShopCardItem) {
            shopData = item.shopData

            // Move the selection from the previously selected shop to the clicked one
            val previousPosition = items.indexOfLast { (it as? ShopCardItem)?.selected == true }
            val previous = items.getOrNull(previousPosition) as? ShopCardItem
            // For example, with the previous selection at 2 and a click at 5, row 2 is cleared and
            // redrawn and row 5 is set. Clicking the already selected row 5 finds previousPosition
            // 5, skips the extra notify and keeps the row selected.
            if (previousPosition > -1) {
                previous?.selected = false
                item.selected = true
                if (previousPosition != position) {
                    adapter?.notifyItemChanged(previousPosition)
                }
            } else {
                item.selected = true
            }
            adapter?.notifyItemChanged(position)
            updateConfirmButton()
        }
    }

    /**
     * Answers the decoration's last-item query; with 4 items, only position 3 counts as last.
     */
    override fun isLastItem(position: Int): Boolean {
        return items.size - 1 == position
    }

    override fun showMoreShops(data: List<IItem>) {
        searchDialog?.setShopItems(data)
    }

    override fun getPageName(): String {
        return "ShopSwitchListPage"
    }

    override fun initData() {
        super.initData()
        // Only the id comes from the intent. The other fields are filled once a loaded item with
        // the same id is found in refreshShopCount.
        intent.getStringExtra(EXTRA_SHOP_DATA)?.let {
            shopData.shopId = it
        }
        contractorInStore = intent.getStringExtra(EXTRA_CONTRACTOR_IN_STORE) ?: "0"
        updateConfirmButton()
    }

    override fun initListener() {
        super.initListener()
        binding.confirmView.setOnClickListener {
            finishWithResult()
        }
        binding.searchView.setOnClickListener {
            // A new dialog is created only when none exists or the old one is no longer added, so
            // repeated taps do not open a second copy.
            if (searchDialog == null || !searchDialog!!.isAdded) {
                searchDialog = ShopSearchDialog()
                searchDialog?.showDialog(supportFragmentManager, "shopSearchDialog")
                searchDialog?.callback = (
                    object : ShopSearchDialog.ShopSearchCallback {
                        override fun onSearchKeyword(keyword: String) {
                            // Search passes "dialog" as the third argument and an empty final
                            // argument instead of contractorInStore.
                            presenter?.getShopList(keyword, "", "dialog", "")
                        }

                        override fun onShopSelected(shopData: ShopData) {
                            // A pick in the dialog bypasses the list selection and the confirm
                            // button and finishes at once.
                            this@ShopSwitchListActivity.shopData = shopData
                            finishWithResult()
                        }
                    }
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        setTitle("选择门店")
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The adapter shares the items list, which is why showShops edits that list in place.
        adapter = ShopListAdapter(baseContext, items)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(this@ShopSwitchListActivity, 8, 12),
        )
        adapter?.setItemEventListener(this)
    }

    private fun updateConfirmButton() {
        binding.confirmView.isEnabled = !shopData.shopId.isNullOrEmpty()
    }

    private fun finishWithResult() {
        val resultIntent =
            Intent().apply {
                // The whole ShopData object is serialized, not just the id that came in at launch.
                putExtra(EXTRA_SHOP_DATA, JSON.toJSONString(shopData))
            }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun refreshShopCount() {
        binding.shopCountView.text = "共计${items.size}家门店"
        // Clears every flag, then marks each row whose shopId equals the current one and adopts
        // that row's data, so the result carries its full fields. If several rows share the id,
        // all of them are marked and the last one wins.
        items.forEach {
            if (it is ShopCardItem) {
                it.selected = false
                if (it.shopData.shopId == shopData.shopId) {
                    shopData = it.shopData
                    it.selected = true
                }
            }
        }
    }

    companion object {
        const val EXTRA_SHOP_DATA = "shop_data"
        const val EXTRA_CONTRACTOR_IN_STORE = "is_contractor_in_store"
    }
}
