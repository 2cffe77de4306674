/*
 * Fragment that lists materials of one type in a two-column grid with pull-to-refresh and
 * load-more, backed by a presenter that receives the shared items list and calls back to show the
 * empty state, loading and list changes. The type arrives through the arguments set by
 * newInstance. The parent fragment, when it is a MaterialPageView, is taken in onAttach and
 * supplies the shared view pool, the scroll listener, the loading indicator, shop data and the
 * detail screen. Loading is deferred: needRefresh marks the list stale, and only a resumed
 * fragment actually refreshes.
 */
package com.elsazo.omp.modules.main.fragment.material

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.databinding.MaterialListBinding
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.fragment.material.contact.MaterialListView
import com.elsazo.omp.modules.main.fragment.material.contact.MaterialPageView
import com.elsazo.omp.modules.main.fragment.material.contact.MaterialContactPresenterImpl
import com.elsazo.omp.modules.main.fragment.material.contact.MaterialPresenter
import com.elsazo.omp.modules.main.fragment.material.delegate.MaterialItemDelegate
import com.elsazo.omp.modules.main.fragment.material.model.MaterialItem
import com.elsazo.omp.modules.shop.model.ShopData

class MaterialListFragment : EmptyViewFragment(), MaterialListView, ItemEventListener {

    private lateinit var binding: MaterialListBinding

    private var presenter: MaterialPresenter? = null

    private var adapter: ItemAdapter<IItem>? = null

    private var host: MaterialPageView? = null

    /**
     * Guards rotateRefresh so that repeated taps during the spin start no second animation or
     * refresh.
     */
    private var refreshing = false

    private var type: String = ""

    /**
     * Handed to both the adapter and the presenter so both work on the same list; replacing this
     * reference would break that link.
     */
    private val items: MutableList<IItem> = mutableListOf()

    /**
     * Starts true so the first onResume loads data; it is cleared before each deferred refresh, so
     * each request refreshes once.
     */
    private var needsRefresh: Boolean = true

    /**
     * Null is treated like false and shows the list instead of the empty view.
     */
    override fun showEmpty(show: Boolean?) {
        if (show == true) {
            binding.includeRefresh.layout.visibility = View.INVISIBLE
            binding.emptyView.root.visibility = View.VISIBLE
            with(MainEmptyType.EMPTY_MATERIAL) {
                binding.emptyView.emptyImageView.setImageResource(this.img)
                binding.emptyView.emptyTextView.text = this.label
            }
            binding.emptyView.emptyRefreshView.visibility = View.VISIBLE
        } else {
            binding.includeRefresh.layout.visibility = View.VISIBLE
            binding.emptyView.root.visibility = View.GONE
            binding.emptyView.emptyRefreshView.visibility = View.GONE
        }
    }

    override fun getPageName(): String = "MaterialListFragment"

    override fun initData() {

    }

    override fun initListener() {
        super.initListener()
        binding.emptyView.emptyRefreshView.setOnClickListener { onRotateClick() }
    }

    private fun refreshIfNeeded() {
        if (needsRefresh) {
            needsRefresh = false
            presenter?.refresh()
        }
    }

    override fun hideLoading() {
        showLoading(false)
        binding.includeRefresh.layout.finishRefresh()
    }

    override fun needRefresh(need: Boolean) {
        needsRefresh = need
        // When the fragment is not resumed, the flag stays set and onResume performs the refresh
        // later.
        if (isResumed) {
            refreshIfNeeded()
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = MaterialContactPresenterImpl(type, items).apply {
            this.attachView(this@MaterialListFragment)
        }
    }

    override fun initView() {
        with(binding.includeRefresh.layout) {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setBackgroundColor(Color.parseColor("#F0F1F5"))
            setOnRefreshListener { onRefresh() }
            setOnLoadMoreListener { onLoadMore() }
        }

        binding.emptyView.root.setBackgroundColor(Color.parseColor("#F0F1F5"))

        adapter = ItemAdapter(context, items)
            .addDelegate(MaterialItemDelegate())
        with(binding.includeRefresh.recyclerView) {
            layoutManager = GridLayoutManager(this.context, 2)
            adapter = this@MaterialListFragment.adapter
            addItemDecoration(GridSpacingDecoration())
            // Both come from the host; with no host, null is passed here and no scroll listener is
            // added.
            setRecycledViewPool(host?.getRecycledViewPool())
            host?.getTabAdapter()?.let { addOnScrollListener(it) }
        }
        adapter?.setItemEventListener(this)
    }

    override fun onItemEvent(
        position: Int,
        item: IItem?,
        subPosition: Int,
        map: Map<String, Any?>?
    ) {
        val data = item
        if (data is MaterialItem) {
            host?.showPrintDetail(data.data)
        }
    }

    override fun showLoading(show: Boolean?) {
        host?.showLoading(show)
    }

    override fun onLoadMoreDone(loadEnd: Boolean) {
        showLoading(false)
        binding.includeRefresh.layout.run {
            finishLoadMore()
            // Load-more stays enabled only while loadEnd is true.
            setEnableLoadMore(loadEnd)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyListChange(range: Int, size: Int, payload: Any?) {
        // A negative range redraws everything; otherwise a size above zero updates that many items
        // starting at range, and zero or less updates just the item at range. For example, (4, 3)
        // updates positions 4 to 6.
        if (range < 0) {
            binding.includeRefresh.recyclerView.adapter?.notifyDataSetChanged()
        } else {
            if (size > 0) {
                binding.includeRefresh.recyclerView.adapter?.notifyItemRangeChanged(range, size, payload)
            } else {
                binding.includeRefresh.recyclerView.adapter?.notifyItemChanged(range, payload)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when there is no parent or it is not a MaterialPageView, in which case every
        // host-backed call does nothing.
        host = parentFragment as? MaterialPageView
    }

    override fun getShopData(): ShopData? {
        return host?.getShopData()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = MaterialListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to an empty type.
        type = arguments?.getString("type") ?: ""
    }

    override fun onResume() {
        super.onResume()
        refreshIfNeeded()
    }

    /**
     * Spins the empty-state refresh icon once over 600 ms, then resets its rotation so the next
     * spin starts from zero and runs onEnd, so the refresh starts only after the animation ends.
     */
    private fun rotateRefresh(onEnd: () -> Unit) {
        if (refreshing) {
            return
        }
        refreshing = true
        binding.emptyView.emptyRefreshView.animate()
            .rotationBy(360f)
            .setDuration(600)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                binding.emptyView.emptyRefreshView.rotation = 0f
                refreshing = false
                onEnd.invoke()
            }
            .start()
    }

    private fun onRotateClick() {
        rotateRefresh {
            presenter?.refresh()
        }
    }

    private fun onRefresh() {
        presenter?.refresh()
    }

    private fun onLoadMore() {
        presenter?.loadMore()
    }

    companion object {
        fun newInstance(type: String): MaterialListFragment {
            return MaterialListFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }
}
