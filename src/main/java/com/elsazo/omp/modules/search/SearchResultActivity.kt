/*
 * A search screen where one text field feeds three ViewPager pages: an all-results page and two
 * SearchResultFragment pages created with 1 and 2. Typing schedules a delayed search through
 * searchRunnable on mainHandler. The search button, the IME search action and the clear button
 * each remove that pending run first. initSearch stores the trimmed text in keyword and sends it
 * only to the visible page, and selectTab sends the kept keyword again to the chosen page. Result
 * taps go through handleSearchResultItem and handleResultClick, which may first ask for location
 * permission or pass the item to presenter for third-party auth before routing its jump URL.
 */
package com.elsazo.omp.modules.search

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.mxbase.utils.SpUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.base.location.LocationDialogCallback
import com.elsazo.omp.base.location.LocationDialog
import com.elsazo.omp.base.utils.StatusBarUtils
import com.elsazo.omp.databinding.SearchResultBinding
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.checkin.punchin.record.adapter.RecordPagerAdapter
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.search.contact.SearchLoadingView
import com.elsazo.omp.modules.search.contact.SearchViewContract
import com.elsazo.omp.modules.search.contact.TabDetailActionPresenter
import com.elsazo.omp.modules.search.fragment.SearchAllFragment
import com.elsazo.omp.modules.search.fragment.SearchResultFragment
import com.elsazo.omp.modules.search.model.SearchResultItem
import com.elsazo.omp.modules.track.EventTracker
import com.elsazo.omp.modules.track.builder.TrackEventBuilder
import com.elsazo.service.ServiceLocator

/**
 * Opened with an optional string extra under KEYWORD_EXTRA; a non-blank value is searched like
 * typed input, once the tabs exist.
 */
@Route(path = "/global/search/index")
class SearchResultActivity : BaseViewActivity(), SearchLoadingView {

    private lateinit var binding: SearchResultBinding

    /**
     * List position is the tab index: 0 is SearchAllFragment, and 1 and 2 are SearchResultFragment
     * pages. It is filled once in setupViewPager and read by position in searchInFragment.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Last submitted search, kept so that selectTab can repeat it on another page. The clear
     * button empties it, and initData sets it from the launch extra without trimming.
     */
    private var keyword = ""

    /**
     * Bound to the main looper, so the delayed initSearch runs on the UI thread, where it reads
     * binding views.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Each path that searches at once removes this runnable first, so a pending delayed run does
     * not repeat the same search.
     */
    private val searchRunnable = Runnable { initSearch() }

    private val locationService = ServiceLocator.getService(LocationService::class.java)

    private val accountService = ServiceLocator.getService(AccountService::class.java)

    /**
     * Set in afterInit and used by onTabDetailClick, requestThirdAuth and onBeforeDestroy, so it
     * must be attached before any of these run.
     */
    private lateinit var presenter: SearchViewContract

    // the location prompt is shown only once; later clicks just show a toast
    private var locationRequested = false

    override fun createContentView(): View {
        binding = SearchResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun afterInit() {
        presenter = TabDetailActionPresenter().apply {
            attachView(this@SearchResultActivity)
        }
    }

    override fun onBeforeDestroy() {
        presenter.initialize()
    }

    /**
     * Called by the clear button after keyword is already emptied, so the pages drop their old
     * results.
     */
    fun refreshFragments() {
        fragments.forEach {
            when (it) {
                is SearchAllFragment -> {
                    it.resetSearch()
                }
                is SearchResultFragment -> {
                    it.resetSearch()
                }
            }
        }
    }

    /**
     * Reads the field rather than keyword, so blank input leaves keyword and all pages untouched.
     * For example, "  tea " becomes "tea" and goes only to the page at viewPager.currentItem.
     */
    fun initSearch() {
        val newKeyword = binding.searchEditText.text?.toString()?.trim().orEmpty()
        if (newKeyword.isBlank()) {
            return
        }
        keyword = newKeyword
        hideKeyboard()
        searchInFragment(binding.viewPager.currentItem)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
    }

    /**
     * A position with no page gives null from getOrNull, and nothing happens. The two page types
     * take the keyword through methods with different names.
     */
    fun searchInFragment(position: Int) {
        when (val fragment = fragments.getOrNull(position)) {
            is SearchAllFragment -> fragment.searchKeyword(keyword)
            is SearchResultFragment -> fragment.search(keyword)
        }
    }

    /**
     * A null value is treated like false and stops the loading view.
     */
    override fun showLoading(loading: Boolean?) {
        if (loading == true) {
            binding.loadingView.startLoading()
        } else {
            binding.loadingView.stopLoading()
        }
    }

    /**
     * A missing or blank jump ends the click with no report and no routing. The event is reported
     * only when isReportBehavior is exactly 1, and nonEmptyOrDefault supplies the fallback values.
     */
    override fun onTabDetailClick(tabDetailItem: CardDataItem.TabDetailItem) {
        val url = tabDetailItem.jump
        if (url.isNullOrBlank()) {
            return
        }
        if (1 == tabDetailItem.isReportBehavior) {
            val pageName = getPageName().nonEmptyOrDefault()
            val eventId = tabDetailItem.eventInfo?.eventId.nonEmptyOrDefault()
            presenter.reportEvent("click", pageName, eventId)
        }
        RouteDispatcher.route(url)
    }

    /**
     * Checks run in this order: location, then third-party auth, then plain routing. A tracking
     * event is sent first, even when the click goes no further. On the first tap that needs
     * location without permission, the prompt opens with a block that calls this method again on
     * dismiss. Later taps without permission only show a toast, because locationRequested stays
     * true for the life of the activity.
     */
    fun handleResultClick(tabDetailItem: CardDataItem.TabDetailItem) {
        trackEvent(tabDetailItem.eventInfo?.eventId)
        if (1 == tabDetailItem.isNeedLocation && !locationService.hasPermission()) {
            if (locationRequested) {
                ToastUtils.showToast("使用该功能，需获取位置信息")
            } else {
                locationRequested = true
                requestLocationPermission {
                    handleResultClick(tabDetailItem)
                }
            }
            return
        }
        if (1 == tabDetailItem.isAuth) {
            requestThirdAuth(tabDetailItem)
            return
        }
        onTabDetailClick(tabDetailItem)
    }

    /**
     * A null or blank id sends nothing.
     */
    fun trackEvent(eventId: String?) {
        if (!eventId.isNullOrBlank()) {
            EventTracker.sendEvent(this, TrackEventBuilder(getPageName()).setEventId(eventId))
        }
    }

    /**
     * Shows nothing and never calls block when the user is not logged in, permission is already
     * held, or the last stored refusal is less than a day old. A refusal stored 23 hours ago
     * blocks the dialog, one from 25 hours ago allows it, and the default 0 always passes.
     */
    fun requestLocationPermission(block: (() -> Unit)? = null) {
        if (!accountService.isLogin()) {
            return
        }
        if (locationService.hasPermission()) {
            return
        }
        val lastRefuseTime = SpUtils.getInstance().getLong(LAST_REFUSE_LOCATION_TIME_KEY, 0)
        if (System.currentTimeMillis() - lastRefuseTime < ONE_DAY_MILLIS) {
            return
        }
        LocationDialog.show(callback = LocationRefuseCallback(block))
    }

    /**
     * The third-party auth URL is only checked for presence. The presenter receives the whole
     * item, and a blank URL ends the click with nothing routed.
     */
    fun requestThirdAuth(tabDetailItem: CardDataItem.TabDetailItem) {
        val url = tabDetailItem.thirdAuthUrl
        if (url.isNullOrBlank()) {
            return
        }
        presenter.onTabDetailSelect(tabDetailItem)
    }

    /**
     * Drops any pending delayed search so that initSearch does not run after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(searchRunnable)
    }

    /**
     * onHide, onShow (through onHide) and onCancel store the current time under the key that
     * requestLocationPermission checks for its one-day wait. onDismiss runs the block passed in
     * from handleResultClick.
     */
    private class LocationRefuseCallback(private val callback: (() -> Unit)?) : LocationDialogCallback {
        override fun onConfirm() {
            // the outcome of the request that follows is what counts here
        }

        override fun onShow() = onHide()

        override fun onHide() {
            SpUtils.getInstance().putLong(SearchResultActivity.LAST_REFUSE_LOCATION_TIME_KEY, System.currentTimeMillis())
        }

        override fun onDismiss() {
            callback?.invoke()
        }

        override fun onCancel() {
            SpUtils.getInstance().putLong(SearchResultActivity.LAST_REFUSE_LOCATION_TIME_KEY, System.currentTimeMillis())
        }
    }

    /**
     * Unlike typed input, the extra is stored untrimmed. If the text watcher is already attached,
     * setText also schedules the delayed search.
     */
    override fun initData() {
        val extraKeyword = intent?.getStringExtra(KEYWORD_EXTRA) ?: ""
        if (extraKeyword.isNotBlank()) {
            binding.searchEditText.setText(extraKeyword)
            keyword = extraKeyword
        }
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setOnClickListener {
            finish()
        }
        // Cancelling the pending run and emptying keyword before the reset keeps a later selectTab
        // from running the old search again.
        binding.clearView.setOnClickListener {
            binding.searchEditText.text?.clear()
            mainHandler.removeCallbacks(searchRunnable)
            keyword = ""
            refreshFragments()
        }
        binding.searchButton.setOnClickListener {
            mainHandler.removeCallbacks(searchRunnable)
            initSearch()
        }
        // Other actions return false, so they are left to the default handling.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mainHandler.removeCallbacks(searchRunnable)
                initSearch()
                true
            } else {
                false
            }
        }
        binding.searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                //处理连续多次快速输入 经过1000毫秒 如果没有继续输入再搜索
                mainHandler.removeCallbacks(searchRunnable)
                // Whitespace-only text shows the clear button but schedules no search, because the
                // check below uses isNullOrBlank.
                binding.clearView.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!s.isNullOrBlank()) {
                    // Each change pushes the search back by the full delay. Changes at 0 ms and
                    // 600 ms lead to a single search at 1600 ms.
                    mainHandler.postDelayed(searchRunnable, SEARCH_DEBOUNCE_MILLIS)
                }
            }
        })
    }

    override fun initView() {
        StatusBarUtils.setStatusBarPadding(binding.root, 0)
        binding.inputLayout.background =
            ShapeDrawables.solidDrawable("#0d091E76", 18f)
        binding.searchEditText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        // The pages are created here, so a search before this point finds no fragment.
        setupViewPager()
        bindTabClicks()
    }

    override fun getPageName(): String {
        return "SearchResultPage"
    }

    private fun bindTabClicks() {
        binding.tabAllLayout.setOnClickListener {
            selectTab(TAB_FIRST)
        }
        binding.tabAppLayout.setOnClickListener {
            selectTab(TAB_SECOND)
        }
        binding.tabArticleLayout.setOnClickListener {
            selectTab(TAB_THIRD)
        }
    }

    /**
     * With a limit of 2, all three pages stay alive. Swiping only restyles the tabs through
     * onPageSelected and, unlike selectTab, starts no search.
     */
    private fun setupViewPager() {
        fragments.add(SearchAllFragment())
        fragments.add(SearchResultFragment.newInstance(1))
        fragments.add(SearchResultFragment.newInstance(2))
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = RecordPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
            }
        })
        // Styles the starting page directly, since onPageSelected is not fired for the page shown
        // first.
        updateTabStyles(TAB_FIRST)
    }

    /**
     * Also restyles directly, which covers tapping the tab that is already shown, where
     * onPageSelected does not fire.
     */
    fun selectTab(position: Int) {
        binding.viewPager.currentItem = position
        updateTabStyles(position)
        if (keyword.isNotBlank()) {
            searchInFragment(position)
        }
    }

    /**
     * Type 1 takes the app-item path with its location and auth checks, and type 2 routes the
     * content link directly. Any other type, a missing item or a blank link does nothing.
     */
    fun handleSearchResultItem(item: SearchResultItem) {
        if (item.dataItemType == 1) {
            val appItem = item.appItem ?: return
            handleResultClick(appItem)
        } else if (item.dataItemType == 2) {
            val contentLink = item.contentItem?.contentLink ?: return
            if (contentLink.isBlank()) {
                return
            }
            RouteDispatcher.route(contentLink)
        }
    }

    /**
     * Exactly one tab gets the indicator, the selected color and fake bold. A position outside 0
     * to 2 leaves all three unselected.
     */
    private fun updateTabStyles(position: Int) {
        val selectedColor = Color.parseColor("#191C27")
        val unselectedColor = Color.parseColor("#5A6073")

        binding.tabAllIndicator.visibility = if (position == TAB_FIRST) View.VISIBLE else View.INVISIBLE
        binding.tabAppIndicator.visibility = if (position == TAB_SECOND) View.VISIBLE else View.INVISIBLE
        binding.tabArticleIndicator.visibility = if (position == TAB_THIRD) View.VISIBLE else View.INVISIBLE

        binding.tabAllView.apply {
            setTextColor(if (position == TAB_FIRST) selectedColor else unselectedColor)
            paint.isFakeBoldText = position == TAB_FIRST
        }
        binding.tabAppView.apply {
            setTextColor(if (position == TAB_SECOND) selectedColor else unselectedColor)
            paint.isFakeBoldText = position == TAB_SECOND
        }
        binding.tabArticleView.apply {
            setTextColor(if (position == TAB_THIRD) selectedColor else unselectedColor)
            paint.isFakeBoldText = position == TAB_THIRD
        }
    }

    companion object {
        const val KEYWORD_EXTRA = "keyword"
        const val SEARCH_DEBOUNCE_MILLIS = 1000L
        const val TAB_FIRST = 0
        const val TAB_SECOND = 1
        const val TAB_THIRD = 2
        const val LAST_REFUSE_LOCATION_TIME_KEY = "last_refuse_location_time"
        /**
         * 86,400,000 ms, the shortest gap after a stored refusal before the location dialog may
         * show again.
         */
        const val ONE_DAY_MILLIS = 1000L * 60 * 60 * 24
    }
}
