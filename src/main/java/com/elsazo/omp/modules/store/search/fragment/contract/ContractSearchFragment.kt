/*
 * Shows contact-person search results for a keyword and opens a detail route when a row is tapped.
 * searchByQuery records the keyword and, only while the fragment is resumed, either asks the
 * presenter to search or clears the list. The presenter answers through updateContractPersonList,
 * which rebuilds the item list, refreshes the adapter and then calls showEmptyView to pick between
 * the result tip and the empty message. initView creates the adapter and initListener attaches the
 * click handler to it, so the handler is only registered if initView has already run.
 */
package com.elsazo.omp.modules.store.search.fragment.contract

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.decoration.SpacingItemDecoration
import com.elsazo.omp.databinding.FragmentContractPersonListBinding
import com.elsazo.omp.modules.poi.contact.PoiSearchContract
import com.elsazo.omp.modules.poi.contact.search.SearchResultCallback
import com.elsazo.omp.modules.store.model.ContractPersonItem
import com.elsazo.omp.modules.store.search.adapter.ContractPersonAdapter
import com.elsazo.omp.modules.store.search.fragment.contract.contact.ContractPersonPresenter
import com.elsazo.omp.modules.store.search.fragment.contract.contact.ContractPersonView
import com.elsazo.omp.modules.store.search.fragment.contract.contact.ContractSearchView
import com.elsazo.omp.modules.store.search.fragment.contract.model.ContractPersonData

class ContractSearchFragment : EmptyViewFragment(), ContractPersonView,
    PoiSearchContract<ContractPersonData> {

    /**
     * Last query given to searchByQuery; while it is null or blank, showEmptyView hides both the
     * result tip and the empty view whatever the list holds.
     */
    var keyword: String? = null
    /**
     * Assigned in initPresenter, so searchByQuery and releasePresenter throw if they run before
     * it.
     */
    lateinit var presenter: ContractSearchView
    private lateinit var binding: FragmentContractPersonListBinding

    private var adapter: ContractPersonAdapter? = null
    /**
     * Handed to the adapter when it is created and refilled in place by updateContractPersonList
     * rather than replaced.
     */
    private val items = mutableListOf<IItem>()
    private var searchCallback: SearchResultCallback<ContractPersonData>? = null

    private fun setupRecyclerView() {
        // Stays null when the fragment has no context, and every later adapter?. call then does
        // nothing.
        adapter = context?.let { ContractPersonAdapter(it, items) }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ContractSearchFragment.adapter
            addItemDecoration(SpacingItemDecoration(includeEdge = false))
        }
    }

    override fun getPageName(): String {
        return "ContractPersonSearchPage"
    }

    override fun setSearchCallback(callback: SearchResultCallback<ContractPersonData>) {
        this.searchCallback = callback
    }

    fun onSearchReset() {
    }

    override fun initListener() {
        super.initListener()
        // Only ContractPersonItem rows react; the route receives the row's originMobilePhone,
        // which may be null.
        adapter?.setItemEventListener { viewType, item, i, args ->
            if (item is ContractPersonItem) {
                ARouter.getInstance()
                    .build("/store/contract/person/search")
                    .withString("data", item.data?.originMobilePhone)
                    .navigation()
            }
        }

    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = ContractPersonPresenter()
        presenter.attachView(this)
    }

    override fun showEmptyView(isEmpty: Boolean) {
        if (keyword.isNullOrBlank()) {
            binding.resultTipView.visibility = View.GONE
            binding.emptyView.hide()
            return
        }
        // With keyword "abc", an empty result hides the tip and shows the grey not-found text,
        // while one or more rows show the tip and hide the empty view.
        if (isEmpty) {
            binding.resultTipView.visibility = View.GONE
            binding.emptyView.setTextStyle("未找到对应数据", color = Color.parseColor("#9BA3B2"))
        } else {
            binding.resultTipView.visibility = View.VISIBLE
            binding.emptyView.hide()
        }
    }

    override fun initView() {
        setupRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateContractPersonList(data: MutableList<ContractPersonData>?) {
        items.clear()
        // A null list, which the presenter sends on a network error, becomes an empty list, so a
        // failed search looks the same as no matches.
        val newItems = data?.map { item ->
            ContractPersonItem().apply {
                this.data = item
            }
        } ?: emptyList()
        items.addAll(newItems)
        adapter?.notifyDataSetChanged()
        showEmptyView(items.isEmpty())
    }

    override fun showLoading(show: Boolean) {

    }

    override fun searchByQuery(keyword: String?, storeCode: String?) {
        this.keyword = keyword
        // A call made while the fragment is not resumed only records the keyword and starts no
        // search.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // A whitespace-only keyword passes this check, but the presenter ignores blank input
            // without calling back, so the previous rows stay.
            if (!keyword.isNullOrEmpty()) {
                presenter.searchContractPersons(keyword)
            } else {
                // Clearing with the empty keyword stored above makes showEmptyView hide both the
                // tip and the empty view.
                updateContractPersonList(mutableListOf())
            }
        }
    }

    override fun releasePresenter() {
        super.releasePresenter()
        // After detaching, the presenter drops any responses that arrive later.
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list is emptied without notifying the adapter.
        items.clear()
        // An empty keyword counts as blank in showEmptyView, so both result views stay hidden.
        keyword = ""
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentContractPersonListBinding.inflate(inflater, container, false)
        return binding.root
    }
}
