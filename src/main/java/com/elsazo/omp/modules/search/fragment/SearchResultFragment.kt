/*
 * Shows one tab of search results, apps or articles depending on the integer argument, in a list
 * with pull-to-refresh and load-more. search() stores a non-blank keyword and asks the presenter
 * for results. The show methods either replace the list (showContents, showEmptyView,
 * showErrorMessage) or append a page (showApplications), marking the first and last items as
 * section edges. Pull-to-refresh reruns the stored keyword, load-more asks for the next page, and
 * resetSearch clears both list and keyword. The binding and presenter are lateinit, so calls that
 * use them fail if made before createContentView and afterViewsCreated have run.
 */
package com.elsazo.omp.modules.search.fragment

import android.annotation.SuppressLint
import android.os.Bundle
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
import com.elsazo.omp.modules.search.delegate.SearchAppDelegate
import com.elsazo.omp.modules.search.delegate.SearchArticleDelegate
import com.elsazo.omp.modules.search.model.SearchResultItem

/**
 * 应用和文章搜索详情
 * 用于tab绑定的fragment
 *
 */
@SuppressLint("NotifyDataSetChanged")
class SearchResultFragment : EmptyViewFragment(), SearchResultView, ItemEventListener {

    private lateinit var binding: FragmentSearchListBinding
    private lateinit var presenter: SearchDetailView

    private var adapter: ItemAdapter<IItem>? = null
    private val items: MutableList<IItem> = mutableListOf()
    /**
     * 1 shows app results with SearchAppDelegate; any other value shows articles with
     * SearchArticleDelegate.
     */
    private var searchType = 1
    /**
     * Empty until search() receives a non-blank keyword; refresh and load-more reuse it.
     */
    private var keyword = ""

    override fun getPageName(): String {
        return if (searchType == 1) {
            "SearchAppPage"
        } else {
            "SearchArticlePage"
        }
    }

    override fun initData() {

    }

    override fun afterViewsCreated() {
        // search and load-more call the presenter, so they must not run before this assignment or
        // the lateinit access throws.
        presenter = SearchPresenter().apply { attachView(this@SearchResultFragment) }
    }

    override fun initView() {
        // Read before the adapter is built because it picks the delegate; missing arguments or a
        // missing key both give 1.
        searchType = arguments?.getInt(SEARCH_TYPE_KEY, 1) ?: 1
        adapter = ItemAdapter(context, items).apply {
            // 处理应用和文章展示类型
            if (searchType == 1) {
                addDelegate(SearchAppDelegate())
            } else {
                addDelegate(SearchArticleDelegate())
            }
            setItemEventListener(this@SearchResultFragment)
        }

        val recycler = binding.includeRefresh.recyclerView
        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.VERTICAL, false)
        recycler.adapter = adapter
        binding.includeRefresh.refreshLayout.run {
            // startSearch returns early while the keyword is empty, so this callback only ends the
            // refresh before the first search or after resetSearch.
            setOnRefreshListener { startSearch() }
            // Pages with the stored keyword; resetSearch turns load-more off, so a cleared page
            // cannot page with an empty keyword.
            setOnLoadMoreListener { presenter.loadMore(keyword, searchType) }
        }
    }

    /**
     * 按新关键词搜索
     */
    fun search(keyword: String) {
        // A blank keyword is ignored, keeping the previous keyword and results on screen.
        if (keyword.isBlank()) return
        this.keyword = keyword
        binding.emptyView.hide()
        binding.loadingFrame.startLoading()
        presenter.search(keyword, searchType)
    }

    /**
     * 执行搜索
     */
    private fun startSearch() {
        if (keyword.isBlank()) {
            binding.includeRefresh.refreshLayout.finishRefresh(true)
            return
        }
        presenter.search(keyword, searchType)
    }

    /**
     * 处理item点击
     */
    override fun onItemEvent(position: Int, item: IItem?, eventType: Int, extra: MutableMap<String, Any>?) {
        // Only SearchResultItem clicks are forwarded, and only when the host is a
        // SearchResultActivity; anything else is dropped.
        if (item is SearchResultItem) {
            (activity as? SearchResultActivity)?.handleSearchResultItem(item)
        }
    }

    override fun showContents(list: MutableList<out IItem>?) {
        // Ends both the full-screen loading from search() and a pull-to-refresh, whichever started
        // this request.
        binding.loadingFrame.stopLoading()
        binding.includeRefresh.refreshLayout.finishRefresh(true)
        items.clear()
        if (!list.isNullOrEmpty()) {
            binding.emptyView.hide()
            items.addAll(list)
            markSectionEdges()
        } else {
            binding.emptyView.showEmpty("暂无匹配结果")
        }
        adapter?.notifyDataSetChanged()
    }

    override fun showApplications(list: MutableList<out IItem>?) {
        binding.includeRefresh.refreshLayout.finishLoadMore(true)
        // A null page still ends the load-more animation but leaves the items unchanged.
        list ?: return
        // 将最后一条前一个item取消边距的判断
        (items.lastOrNull() as? SearchResultItem)?.isLastInSection = false
        items.addAll(list)
        markSectionEdges()
        adapter?.notifyDataSetChanged()
    }

    override fun showLoadMoreState(isRefresh: Boolean, enableLoadMore: Boolean) {
        binding.includeRefresh.refreshLayout.finishLoadMore(true)
        // Passing false stops further load-more requests until a later call enables it again.
        binding.includeRefresh.refreshLayout.setEnableLoadMore(enableLoadMore)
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
        // Reports the refresh as failed; a null message falls back to the default no-match text.
        binding.includeRefresh.refreshLayout.finishRefresh(false)
        items.clear()
        adapter?.notifyDataSetChanged()
        binding.emptyView.showEmpty(message ?: "暂无匹配结果")
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        group: ViewGroup?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring both parameters;
        // every other method reads this binding.
        binding = FragmentSearchListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 重置页面
     */
    fun resetSearch() {
        // Clearing the keyword makes later startSearch calls end without searching until search()
        // sets a new one.
        this.keyword = ""
        items.clear()
        adapter?.notifyDataSetChanged()
        binding.emptyView.hide()
        binding.loadingFrame.stopLoading()
        // Keeps the emptied list from triggering load-more with the cleared keyword.
        binding.includeRefresh.refreshLayout.setEnableLoadMore(false)
    }

    /**
     * 给item设置边缘状态，这样展示的边距才是相同的边距
     */
    fun markSectionEdges() {
        (items.firstOrNull() as? SearchResultItem)?.isFirstInSection = true
        (items.lastOrNull() as? SearchResultItem)?.isLastInSection = true
    }

    companion object {
        // tab类型，应用和文章
        const val SEARCH_TYPE_KEY = "search_type"

        /**
         * Storing the type in arguments lets it survive fragment recreation, where initView reads
         * it back.
         */
        fun newInstance(searchType: Int): SearchResultFragment {
            val args = Bundle()
            args.putInt(SEARCH_TYPE_KEY, searchType)
            val fragment = SearchResultFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
