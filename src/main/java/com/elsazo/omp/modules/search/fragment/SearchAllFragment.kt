/*
 * Shows the combined search results, made of section headers, app rows and article rows, fed by a
 * presenter. searchKeyword stores the keyword, shows loading and requests page 0. The presenter
 * then answers through showContents, showEmptyView or showErrorMessage; each one stops loading,
 * ends the pull-to-refresh and replaces the items in place. The adapter and spacing decoration
 * share the items list by reference, so every change is followed by notifyDataSetChanged.
 * Pull-to-refresh reruns the last keyword, and loading more is disabled. Taps are forwarded to the
 * hosting SearchResultActivity.
 */
package com.elsazo.omp.modules.search.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.databinding.FragmentSearchListBinding
import com.elsazo.omp.modules.search.SearchResultActivity
import com.elsazo.omp.modules.search.contact.SearchDetailView
import com.elsazo.omp.modules.search.contact.SearchPresenter
import com.elsazo.omp.modules.search.contact.SearchResultView
import com.elsazo.omp.modules.search.decoration.SearchSpacingDecoration
import com.elsazo.omp.modules.search.delegate.SearchAppDelegate
import com.elsazo.omp.modules.search.delegate.SearchArticleDelegate
import com.elsazo.omp.modules.search.delegate.SearchSectionDelegate
import com.elsazo.omp.modules.search.model.SearchResultItem
import com.elsazo.omp.modules.search.model.SearchSectionItem

@SuppressLint("NotifyDataSetChanged")
class SearchAllFragment : EmptyViewFragment(), SearchResultView, ItemEventListener {

    /**
     * Assigned in createContentView. Any method that touches binding before that throws.
     */
    private lateinit var binding: FragmentSearchListBinding
    /**
     * Assigned in afterViewsCreated, so searchKeyword and retrySearch must not run before it.
     */
    private lateinit var presenter: SearchDetailView
    private var adapter: ItemAdapter<IItem>? = null
    /**
     * Mutated in place only, never reassigned, so the adapter and decoration keep seeing the
     * current rows.
     */
    private val items = mutableListOf<IItem>()

    /**
     * An empty value means no active search. retrySearch then only ends the refresh.
     */
    private var keyword: String = ""

    override fun getPageName(): String = "SearchAllPage"

    override fun initData() = Unit

    override fun afterViewsCreated() {
        presenter = SearchPresenter()
        presenter.attachView(this)
    }

    override fun initView() {
        val adapter = ItemAdapter<IItem>(context, items).apply {
            addDelegate(SearchSectionDelegate())
            addDelegate(SearchAppDelegate())
            addDelegate(SearchArticleDelegate())
            setItemEventListener(this@SearchAllFragment)
        }
        this.adapter = adapter
        val includeRefresh = binding.includeRefresh
        includeRefresh.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener {
                retrySearch()
            }
            setBackgroundColor(Color.parseColor("#F0F1F5"))
        }
        includeRefresh.recyclerView.layoutManager =
            LinearLayoutManager(includeRefresh.recyclerView.context, RecyclerView.VERTICAL, false)
        includeRefresh.recyclerView.adapter = adapter
        // The decoration receives this same list instance, with its default 12dp spacing and no
        // top spacing on the first row.
        includeRefresh.recyclerView.addItemDecoration(SearchSpacingDecoration(items))
    }

    override fun onItemEvent(eventCode: Int, item: IItem?, position: Int, params: Map<String, Any>?) {
        // View-all events switch to the header's tab and return, so a header is never handled as a
        // result.
        if (eventCode == SearchSectionDelegate.EVENT_VIEW_ALL && item is SearchSectionItem) {
            (activity as? SearchResultActivity)?.selectTab(item.tabType)
            return
        }
        // Every event from a result row opens the item, whatever its event code.
        if (item is SearchResultItem) {
            (activity as? SearchResultActivity)?.handleSearchResultItem(item)
        }
    }

    fun searchKeyword(keyword: String) {
        // A blank keyword is ignored, which keeps the previous keyword and results on screen.
        if (keyword.isBlank()) return
        this.keyword = keyword
        binding.emptyView.hide()
        binding.loadingFrame.startLoading() // 且为loading状态
        // Only page 0 is ever requested, which matches load-more being disabled.
        presenter.search(keyword, 0)
    }

    override fun showContents(list: List<IItem>?) {
        binding.loadingFrame.stopLoading()
        binding.includeRefresh.refreshLayout.finishRefresh(true)
        // The list is cleared first, so a null or empty result leaves no stale rows behind the
        // empty view.
        items.clear()
        if (!list.isNullOrEmpty()) {
            binding.emptyView.hide()
            items.addAll(list)
        } else {
            binding.emptyView.showEmpty("暂无匹配结果")
        }
        adapter?.notifyDataSetChanged()
    }

    override fun showApplications(list: List<IItem>?) {
    }

    override fun showLoadMoreState(hasMore: Boolean, isEnd: Boolean) {
    }

    override fun onBeforeDestroy() {
        presenter.initialize()
    }

    override fun showEmptyView() {
        binding.loadingFrame.stopLoading()
        binding.includeRefresh.refreshLayout.finishRefresh(true)
        items.clear()
        adapter?.notifyDataSetChanged()
        binding.emptyView.showEmpty("暂无匹配结果")
    }

    override fun showErrorMessage(message: String?) {
        binding.loadingFrame.stopLoading()
        // Passing false marks the refresh as failed. A null message falls back to the same text as
        // the empty case.
        binding.includeRefresh.refreshLayout.finishRefresh(false)
        items.clear()
        adapter?.notifyDataSetChanged()
        binding.emptyView.showEmpty(message ?: "暂无匹配结果")
    }

    /**
     * Clearing the keyword makes retrySearch only end the refresh until the next search.
     */
    fun resetSearch() {
        keyword = ""
        items.clear()
        adapter?.notifyDataSetChanged()
        binding.emptyView.hide()
        // Only the view state is reset; the presenter is not called, so no search request is made.
        binding.loadingFrame.stopLoading()
    }

    override fun createContentView(inflater: LayoutInflater?, group: ViewGroup?): View {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the inflater and
        // group arguments.
        binding = FragmentSearchListBinding.inflate(layoutInflater)
        return binding.root
    }

    fun retrySearch() {
        if (keyword.isBlank()) {
            // Without a keyword there is nothing to reload, but the refresh still has to finish so
            // the indicator does not stay spinning.
            binding.includeRefresh.refreshLayout.finishRefresh(true)
            return
        }
        // Unlike searchKeyword, this neither shows the loading frame nor hides the empty view; the
        // refresh indicator shows the progress instead.
        presenter.search(keyword, 0)
    }

}
