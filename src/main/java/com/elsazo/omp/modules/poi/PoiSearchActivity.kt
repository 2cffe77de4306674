/*
 * Location search screen. It reads an initial key and city code from the launching intent and
 * hosts a LocationSearchFragment that runs the queries. Typing is debounced, so a query fires 500
 * ms after the last edit. When the fragment reports results, the first location is serialized to
 * JSON and returned with the key as RESULT_OK, and the screen closes.
 */
package com.elsazo.omp.modules.poi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.utils.StatusBarUtils
import com.elsazo.omp.databinding.PoiSearchActivityBinding
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.poi.contact.PoiSearchContract
import com.elsazo.omp.modules.poi.contact.search.SearchResultCallback
import com.elsazo.omp.modules.poi.view.LocationSearchFragment
import com.elsazo.threadpool.ThreadPoolHelper

/**
 * Desc 位置搜索
 */
@SuppressLint("NotifyDataSetChanged")
@Route(path = "/recommended/location/search")
class PoiSearchActivity : TitleActivity() {


    private var searchKey: String? = null
    var cityCode: String? = null

    private var searchFragment: PoiSearchContract<Location>? = null
    private lateinit var binding: PoiSearchActivityBinding
    private var searchHandler = ThreadPoolHelper.getInstance()
    /**
     * The text is read when the runnable runs, not when it is posted, so the delayed search uses
     * the latest input.
     */
    private val searchRunnable = Runnable {
        val text = binding.searchInputView.text.toString()
        searchFragment?.searchByQuery(text, cityCode)
    }

    override fun afterInit() {
        super.afterInit()
    }

    override fun initData() {
        super.initData()
    }

    /**
     * The fragment is kept as the search contract so the runnable and the clear button can drive
     * it. Its callback is set before it is added, so results come back to this activity.
     */
    fun initFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = LocationSearchFragment()
        this.searchFragment = fragment
        fragment.setSearchCallback(searchCallback)
        transaction.add(R.id.containerLayout, fragment)
        transaction.commit()
    }

    override fun initListener() {
        super.initListener()
        binding.searchInputView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Cancelling the pending run before reposting means only the last edit in a burst
                // searches. For example, three keystrokes 200 ms apart give one search, 500 ms
                // after the third.
                searchHandler.cancel(searchRunnable)
                searchHandler.postDelayed(searchRunnable, 500)
                binding.clearView.visibility = if (editable.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        })

        binding.clearView.setOnClickListener {
            binding.searchInputView.setText("")
            // This resets the fragment at once with a null query and city. The setText above also
            // schedules the usual delayed run.
            searchFragment?.searchByQuery(null, null)
        }

        binding.cancelView.setOnClickListener {
            onBackPressed()
        }
    }


    override fun initView() {
        super.initView()
        StatusBarUtils.setStatusBarPadding(binding.rootLayout, 0)
        // Posting defers focus and prefill until after onCreate returns, by which time searchKey
        // has been read from the intent.
        binding.searchInputView.post {
            binding.searchInputView.requestFocus()
            searchKey?.let {
                if (it.isNotEmpty()) {
                    binding.searchInputView.setText(it)
                    binding.searchInputView.setSelection(it.length)
                }
            }
        }
        initFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.run {
            searchKey = getStringExtra("search_key")
            cityCode = getStringExtra("city_code")
        }
    }

    override fun getPageName(): String {
        return "PoiSearchMainPage"
    }

    override fun createContentView(): View {
        binding = PoiSearchActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    private val searchCallback = object : SearchResultCallback<Location> {
        // Empty results still finish with RESULT_OK, but with a null search_data extra.
        override fun onSearchResults(results: List<Location>, key: String?) {
            var poiJsonStr: String? = null
            if (results.isNotEmpty()) {
                poiJsonStr = JSON.toJSONString(results[0])
            }
            val intent = Intent()
            intent.putExtra("search_data", poiJsonStr)
            intent.putExtra("search_key", key)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
