/*
 * Runs one search screen that looks up stores, map locations or contract persons and returns the
 * first hit to the caller. Three fragments each act as the search contract for one type. The
 * activity gives each fragment a result callback and shows the one that matches the chosen filter
 * type. Typed keywords reach that fragment after a 500 ms debounce. A result callback turns the
 * first item into JSON, puts it in the result intent with the keyword and filter type, and
 * finishes. A contract-search presenter reports whether the contract-person option may be offered,
 * and that controls the filter popup.
 */
package com.elsazo.omp.modules.store.search

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.base.utils.StatusBarUtils
import com.elsazo.omp.base.widget.popup.PopWindow
import com.elsazo.omp.databinding.PoiStoreSearchBinding
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.poi.contact.PoiSearchContract
import com.elsazo.omp.modules.poi.contact.search.SearchResultCallback
import com.elsazo.omp.modules.poi.view.LocationSearchFragment
import com.elsazo.omp.modules.store.model.StoreInfoData
import com.elsazo.omp.modules.store.search.contact.ContactFilterView
import com.elsazo.omp.modules.store.search.contact.ContactView
import com.elsazo.omp.modules.store.search.contact.ContractSearchPresenter
import com.elsazo.omp.modules.store.search.fragment.StoreSearchFragment2
import com.elsazo.omp.modules.store.search.fragment.contract.ContractSearchFragment
import com.elsazo.omp.modules.store.search.fragment.contract.model.ContractPersonData
import com.elsazo.threadpool.ThreadPoolHelper

/**
 * Callers reach this screen through the router path above and may pass search_key, city_code and
 * filter_type extras. The result intent carries search_data, search_key and filter_type.
 */
@Route(path = "/store/search/search")
@SuppressLint("NotifyDataSetChanged")
class PoiAndStoreSearchActivity : TitleActivity(), ContactFilterView {

    // ViewBinding
    private lateinit var binding: PoiStoreSearchBinding

    // 外部传递的搜索关键词
    private var searchKey: String? = null

    // 是否展示合同人切换按钮
    private var filterEnabled = false

    // 城市编码，搜索时一并传入
    private var cityCode: String? = null

    // 弹出框
    private var filterPopup: PopWindow? = null

    private var locationFragment: LocationSearchFragment? = null

    private var storeFragment: StoreSearchFragment2? = null

    private var contractFragment: ContractSearchFragment? = null

    /**
     * Each presenter field points to the same object as the matching fragment field; both are set
     * together in initFragment.
     */
    private var locationPresenter: PoiSearchContract<Location>? = null

    private var storePresenter: PoiSearchContract<StoreInfoData>? = null

    private var contractPresenter: PoiSearchContract<ContractPersonData>? = null

    /**
     * Used only to ask for the contract query permission; the answer comes back through
     * setShowContactFilter.
     */
    private var searchPresenter: ContactView? = null

    // 初始筛选类型，用于控制初始展示的 Fragment
    private var initialFilterType: Int = TYPE_NONE

    // 当前搜索类型，如门店或合同人
    private var filterType: Int = TYPE_NONE

    // 防抖
    private var debouncer = ThreadPoolHelper.getInstance()
    /**
     * The same instance is cancelled and reposted on every text change. When it fires,
     * performSearch reads the field's current text, not the text from the change event.
     */
    private val searchRunnable = Runnable { performSearch() }

    private lateinit var poiResultListener: SearchResultCallback<Location>
    /**
     * Assigned in an init block, so it is ready before initFragment hands it to the location
     * presenter.
     */
    init {

        poiResultListener = object : SearchResultCallback<Location> {
            override fun onSearchResults(locations: List<Location>, searchKey: String?) {
                // Only the first location is returned. An empty list still ends the screen with
                // RESULT_OK and a null search_data.
                val result = if (locations.isNotEmpty()) {
                    JSON.toJSONString(locations[0])
                } else null
                setResult(RESULT_OK, Intent().apply {
                    putExtra("search_data", result)
                    putExtra("search_key", searchKey)
                    // filter_type tells the caller which model the JSON in search_data holds.
                    putExtra(EXTRA_FILTER_TYPE, filterType)
                })
                finish()
            }
        }
    }

    /**
     * Same flow as the location callback, for StoreInfoData.
     */
    private val storeResultListener = object : SearchResultCallback<StoreInfoData> {
        override fun onSearchResults(storeInfoDataList: List<StoreInfoData>, searchKey: String?) {
            val result = if (storeInfoDataList.isNotEmpty()) {
                JSON.toJSONString(storeInfoDataList[0])
            } else null
            setResult(RESULT_OK, Intent().apply {
                putExtra("search_data", result)
                putExtra("search_key", searchKey)
                putExtra(EXTRA_FILTER_TYPE, filterType)
            })
            finish()
        }
    }

    /**
     * Same flow as the location callback, for ContractPersonData.
     */
    private val contractResultListener = object : SearchResultCallback<ContractPersonData> {
        override fun onSearchResults(
            contractPersonDataList: List<ContractPersonData>,
            searchKey: String?
        ) {
            val result = if (contractPersonDataList.isNotEmpty()) {
                JSON.toJSONString(contractPersonDataList[0])
            } else null
            setResult(RESULT_OK, Intent().apply {
                putExtra("search_data", result)
                putExtra("search_key", searchKey)
                putExtra(EXTRA_FILTER_TYPE, filterType)
            })
            finish()
        }
    }

    /**
     * Creates the three fragments once so selectFilterType can reuse them. Until this runs, the
     * fragment fields are null and selectFilterType attaches nothing.
     */
    private fun initFragment() {
        locationFragment = LocationSearchFragment()
        storeFragment = StoreSearchFragment2()
        contractFragment = ContractSearchFragment()
        locationPresenter = locationFragment
        storePresenter = storeFragment
        contractPresenter = contractFragment
        locationPresenter?.setSearchCallback(poiResultListener)
        storePresenter?.setSearchCallback(storeResultListener)
        contractPresenter?.setSearchCallback(contractResultListener)
    }

    /**
     * The permission check lets the presenter call setShowContactFilter. Because filterType starts
     * as TYPE_NONE, selecting initialFilterType here never hits the early return in
     * selectFilterType.
     */
    override fun afterInit() {
        super.afterInit()
        searchPresenter = ContractSearchPresenter().apply { attachView(this@PoiAndStoreSearchActivity) }
        searchPresenter?.checkContractQueryPermission()
        // 默认是门店搜索 (after initData, which reads the type asked for)
        selectFilterType(initialFilterType)
    }

    override fun initData() {
        super.initData()
        intent?.run {
            searchKey = getStringExtra("search_key")
            cityCode = getStringExtra("city_code")
            // Falls back to store search when the caller passes no filter_type.
            initialFilterType = getIntExtra(EXTRA_FILTER_TYPE, TYPE_STORE)
        }
    }

    override fun initListener() {
        super.initListener()
        // 搜索框
        binding.searchInputView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Example: keystrokes at 0 ms and 300 ms cancel the first post, so a single search
                // runs at about 800 ms with the full text.
                debouncer.cancel(searchRunnable)
                debouncer.postDelayed(searchRunnable, 500L)
                binding.clearView.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        })
        binding.clearView.setOnClickListener {
            // Clearing the text also fires the watcher above, so a debounced empty-keyword search
            // follows for the current type. The location presenter is also sent a null query,
            // whatever type is selected.
            binding.searchInputView.setText("")
            locationPresenter?.searchByQuery(null, null)
        }
        binding.cancelView.setOnClickListener { onBackPressed() }
        binding.filterView.setOnClickListener { showFilterPopup() }
        binding.filterArrowView.setOnClickListener { showFilterPopup() }
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.setStatusBarPadding(binding.container, 0)

        // Deferred to the view's message queue. Setting the preset keyword fires the watcher and
        // starts a debounced search.
        binding.searchInputView.post {
            binding.searchInputView.requestFocus()
            searchKey?.takeIf { it.isNotEmpty() }?.let { search ->
                binding.searchInputView.setText(search)
                // Puts the cursor after the preset keyword.
                binding.searchInputView.setSelection(search.length)
            }
            binding.searchInputView.background =
                DrawableUtils.createRoundDrawable(
                    DisplayUtils.dpToPxInt(2),
                    Color.parseColor("#0d091e76")
                )
        }
        initFragment()
    }

    override fun createContentView(): View {
        // Every other method reads binding, so they all depend on this having run first.
        binding = PoiStoreSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    // 执行搜索操作
    private fun performSearch() {
        val keyword = binding.searchInputView.text.toString()
        // Any other value, such as TYPE_NONE, runs no search.
        when (filterType) {
            TYPE_LOCATION -> locationPresenter?.searchByQuery(keyword, cityCode)
            TYPE_STORE -> storePresenter?.searchByQuery(keyword, cityCode)
            TYPE_CONTRACT -> contractPresenter?.searchByQuery(keyword, cityCode)
        }
    }

    // 切换筛选类型并显示对应 Fragment
    private fun selectFilterType(filterType: Int) {
        filterPopup?.dismiss()
        // Picking the type that is already active only closes the popup and keeps the typed text
        // and the fragment.
        if (this.filterType == filterType) return
        this.filterType = filterType
        // Clearing the text fires the watcher, so the newly selected fragment gets a debounced
        // search with an empty keyword.
        binding.searchInputView.setText("")

        // An unrecognized type is still stored in filterType, but the label, hint and fragment
        // stay unchanged.
        val fragment = when (filterType) {
            TYPE_LOCATION -> {
                binding.filterView.text = "地点"
                binding.searchInputView.hint = "请输入要搜索的地点信息"
                locationFragment
            }
            TYPE_STORE -> {
                binding.filterView.text = "门店"
                binding.searchInputView.hint = "请输入完整门店编号"
                storeFragment
            }
            TYPE_CONTRACT -> {
                binding.filterView.text = "合同人"
                binding.searchInputView.hint = "请输入合同人姓名"
                contractFragment
            }
            else -> return
        }

        // The is-check also skips null, which happens if initFragment has not run.
        if (fragment is Fragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerLayout, fragment)
                .commit()
        }
    }

    private fun showFilterPopup() {
        // A new popup is built on each tap and replaces the previous reference. selectFilterType
        // dismisses whichever one is current.
        filterPopup = PopWindow.Builder(this)
            .setLayoutId(R.layout.item_store_filter_popup_down)
            .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAlpha(1f)
            .setCallback(object : PopWindow.ShowCallback {
                override fun onShow(contentView: View, layoutResId: Int, window: PopupWindow) {
                    val topView = contentView.findViewById<TextView>(R.id.topView)
                    val middleView = contentView.findViewById<TextView>(R.id.middleView)
                    val bottomDivider = contentView.findViewById<View>(R.id.bottomLine)
                    val bottomView = contentView.findViewById<TextView>(R.id.bottomView)
                    topView.text = "门店"
                    middleView.text = "地点"
                    bottomView.text = "合同人"

                    topView.setOnClickListener { selectFilterType(TYPE_STORE) }
                    middleView.setOnClickListener { selectFilterType(TYPE_LOCATION) }
                    bottomView.setOnClickListener { selectFilterType(TYPE_CONTRACT) }

                    // 是否展示合同人选项
                    if (filterEnabled) {
                        bottomDivider.visibility = View.VISIBLE
                        bottomView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        bottomDivider.visibility = View.INVISIBLE
                        bottomView.layoutParams.height = 1
                    }

                    // Reads filterType when the popup shows and colours the active option red and
                    // the others dark.
                    listOf(topView to TYPE_STORE, middleView to TYPE_LOCATION, bottomView to TYPE_CONTRACT)
                        .forEach { (view, type) ->
                            view.setTextColor(
                                Color.parseColor(
                                    if (type == filterType) "#FC3F41" else "#191C27"
                                )
                            )
                        }
                }
            }).setTouchable(true)
            .build()
        filterPopup?.showAsDropDownAligned(binding.popTargetView, yOff = 0)
    }

    override fun getPageName(): String = "PoiAndStoreSearchPage"

    /**
     * Called back by the contract-search presenter. The flag only takes effect the next time the
     * popup is built.
     */
    override fun setShowContactFilter(show: Boolean) {
        filterEnabled = show
    }

    companion object {
        /**
         * TYPE_NONE is the starting value that lets the first selectFilterType call through. The
         * other values pick a fragment and are sent back in the result under EXTRA_FILTER_TYPE.
         */
        const val TYPE_NONE = -1
        const val TYPE_LOCATION = 1
        const val TYPE_STORE = 2
        const val TYPE_CONTRACT = 3
        const val EXTRA_FILTER_TYPE = "filter_type"
    }
}
