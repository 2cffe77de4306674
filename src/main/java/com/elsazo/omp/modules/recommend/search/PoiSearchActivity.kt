/*
 * Runs a place-search screen. Each edit of the input field sends its text and a city code from the
 * launching intent to the presenter, whose results replace the list shown by the adapter. Tapping
 * a result returns it to the caller as a JSON string, together with the current input text, and
 * closes the screen. The posted block in initView reads searchKey only after the current
 * main-thread message ends, so it sees the value that onCreate assigned.
 */
package com.elsazo.omp.modules.recommend.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.utils.KeyboardUtils2
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.choose.model.LocationItem
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.recommend.search.contact.IPoiSearchPresenter
import com.elsazo.omp.modules.recommend.search.contact.IPoiSearchView
import com.elsazo.omp.modules.recommend.search.contact.PoiSearchPresenter
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

@Route(path = "/recommended/location/search")
class PoiSearchActivity : TitleActivity(), IPoiSearchView {
    /**
     * Each getter calls findViewById on every access instead of caching the view.
     */
    private val searchInputView: EditText get() = findViewById(R.id.searchInputView)
    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
    private val clearView: View get() = findViewById(R.id.clearView)
    private val cancelView: View get() = findViewById(R.id.cancelView)

    private lateinit var presenter: IPoiSearchPresenter

    private var poiLocationAdapter: PoiLocationAdapter? = null
    private var searchKey: String? = null
    private var cityCode: String? = null
    /**
     * Cleared and refilled in place, never reassigned, and each change is followed by
     * notifyDataSetChanged.
     */
    private val items = mutableListOf<IItem>()

    override fun getLayoutId(): Int = R.layout.activity_poi_search

    override fun initPresenter() {
        super.initPresenter()
        presenter = PoiSearchPresenter().apply {
            attachView(this@PoiSearchActivity)
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        KeyboardUtils2.showKeyboard(searchInputView, 0)
        poiLocationAdapter = PoiLocationAdapter(baseContext, items)
        recyclerView.layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = poiLocationAdapter
        // Deferred until the view is attached and laid out. The cursor then goes to the end of the
        // text, so a key of "cafe" gives selection 4.
        searchInputView.post {
            searchInputView?.requestFocus()
            if (!searchKey.isNullOrEmpty()) {
                searchInputView?.setText(searchKey)
                searchInputView?.setSelection(searchKey?.length ?: 0)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are null when the caller did not supply them; a null cityCode is passed to
        // the presenter as is.
        searchKey = intent.getStringExtra(SEARCH_KEY)
        cityCode = intent.getStringExtra(CITY_CODE)
    }

    override fun initListener() {
        super.initListener()
        searchInputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val key = searchInputView.text.toString()
                // Called for every change, including when the text becomes empty, so the presenter
                // decides what an empty query means.
                presenter.search(searchInputView.text.toString(), cityCode)
                if (key.isEmpty()) {
                    clearView.visibility = View.INVISIBLE
                } else {
                    clearView.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
        // The selected item is serialized with fastjson. The caller reads it under SEARCH_DATA and
        // the typed text under SEARCH_KEY.
        poiLocationAdapter?.setLocationCallback {
            val data = JSON.toJSONString(it)
            setResult(RESULT_OK, Intent().apply {
                putExtra(SEARCH_DATA, data)
                putExtra(SEARCH_KEY, searchInputView.text.toString())
            })
            finish()
        }

        poiLocationAdapter?.setSearchKeyProvider {
            searchInputView.text.toString()
        }

        clearView.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides this button and starts a
            // search for "". The list is also emptied here at once, so old results disappear
            // before any new ones arrive.
            searchInputView?.setText("")
            items.clear()
            poiLocationAdapter?.notifyDataSetChanged()
        }

        cancelView.setOnClickListener {
            finish()
        }

    }


    /**
     * Replaces the whole list with the new results, so an empty result list leaves the screen
     * blank.
     */
    override fun onSearchLocationResult(locations: List<Location>) {
        items.clear()
        locations.forEach {
            items.add(LocationItem(it))
        }
        poiLocationAdapter?.notifyDataSetChanged()
    }

    override fun getStatisticPage(): String {
        return "PoiSearchPage"
    }

    companion object {
        const val SEARCH_KEY = "search_key"
        const val SEARCH_DATA = "search_data"
        const val SEARCH_SELECTED = "search_selected"
        const val CITY_CODE = "city_code"
    }
}
