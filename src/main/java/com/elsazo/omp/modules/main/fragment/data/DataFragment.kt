/*
 * Shows the data tab as a WebView whose address comes from a presenter. initData creates a
 * DataPresenter over this fragment's items list, attaches the fragment as its view and starts a
 * refresh. The presenter then calls back loadUrl with the page address, and showCount with an
 * error code or -1. Both callbacks go through binding, so createContentView must have run before
 * initData.
 */
package com.elsazo.omp.modules.main.fragment.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.utils.ResourceUtils
import com.elsazo.omp.databinding.FragmentDataBinding
import com.elsazo.omp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.omp.modules.main.fragment.data.contact.DataContactView
import com.elsazo.omp.modules.main.fragment.data.contact.DataPresenter
import com.elsazo.omp.modules.main.fragment.data.contact.DataRefreshView
import com.elsazo.omp.webview.OmpWebViewClient

class DataFragment : BaseMainViewFragment(), DataContactView {

    /**
     * Typed as the DataRefreshView interface and null until initData, so getPresenter returns null
     * before then.
     */
    private var presenter: DataRefreshView? = null
    lateinit var binding: FragmentDataBinding
    /**
     * Shared by reference with DataPresenter, which clears it on every card list it receives.
     */
    val items: MutableList<IItem> = mutableListOf()
    var autoLoad: Boolean = true;

    // 页面名称
    override fun getPageName(): String = "DataPage"

    // 页面ID
    override fun getTabName(): String = "data"

    override fun onBeforeDestroy() {

    }

    override fun getPresenter(): BasePresenter? {
        return presenter
    }

    override fun initData() {
        super.initData()
        presenter = DataPresenter(items)
        presenter?.attachView(this)
        presenter?.refreshData(autoLoad)

        // Runs after refreshData has been started; any later showCount from the presenter replaces
        // this code.
        showCount(999998)
    }

    /**
     * binding is lateinit, so using it before createContentView assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun initView() {
        initWebView()
    }

    override fun showCount(count: Int) {
        binding.emptyView.showCode(count)
    }

    private fun initWebView() {
        val webView = binding.webView
        webView.webViewClient = OmpWebViewClient(webView)
        webView.webChromeClient = DataWebChromeClient()

        val webSettings = webView.settings
        // SINGLE_COLUMN together with overview mode lays the page out to the view width.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        val appInfoResId = R.string.app
        // Reads the current agent string and appends to it with no separator, so running this
        // twice on the same WebView would append the suffix twice.
        webSettings.userAgentString = webSettings.userAgentString + ResourceUtils.getString(appInfoResId) + "_mxbc"
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    class DataWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Assigns the lateinit binding that initWebView, showCount and loadUrl read.
        binding = FragmentDataBinding.inflate(inflater, container, false)
        return binding.root
    }


}
