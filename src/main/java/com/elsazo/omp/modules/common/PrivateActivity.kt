/*
 * Shows a page in a web view, loading the "content" extra as a URL under the "title" extra. The
 * confirm and cancel buttons appear only when the "status" extra is true. Confirm returns
 * RESULT_OK, and cancel and back presses return RESULT_CANCELED. createContentView must inflate
 * the binding before bindViews reads it. initData needs initView to have run first, because
 * buttonLayout is lateinit and is set only in bindViews.
 */
package com.elsazo.omp.modules.common

import android.graphics.Color
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.utils.ResourceUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.databinding.PrivateActivityBinding
import com.elsazo.omp.webview.ProxyBridgeWebView

@Route(path = "/policy/private")
class PrivateActivity : TitleActivity() {

    private lateinit var webView: ProxyBridgeWebView
    private lateinit var cancelView: TextView
    private lateinit var confirmView: TextView
    private lateinit var buttonLayout: LinearLayout
    private lateinit var progressBar: ProgressBar
    private var content: String? = null
    private var title: String? = null
    private var status: Boolean = true
    private lateinit var binding: PrivateActivityBinding

    override fun initData() {
        super.initData()
        title = intent.getStringExtra("title")
        content = intent.getStringExtra("content")
        // The default is false, so the field's initial true is always replaced and a missing extra
        // hides the buttons.
        status = intent.getBooleanExtra("status", false)
        buttonLayout.visibility = if (status) View.VISIBLE else View.GONE
        setupTitle()
        loadContent()
    }

    override fun initView() {
        super.initView()
        bindViews()
        setupButtons()
        setupWebView()
    }

    private fun bindViews() {
        webView = binding.webView
        buttonLayout = binding.buttonLayout
        cancelView = binding.cancelView
        confirmView = binding.confirmView
        progressBar = binding.progressBar
    }

    /**
     * Does nothing while content is null, for example when the intent has no "content" extra or
     * initData has not yet run.
     */
    private fun loadContent() {
        content?.let {
            webView.loadUrl(it)
        }
    }

    private fun setupButtons() {
        confirmView.text = ResourceUtils.getString(R.string.i_have_known)
        confirmView.background = DrawableUtils.createRoundDrawable(
            DisplayUtils.dpToPxInt(22),
            Color.parseColor("#FC3F41")
        )
        confirmView.setOnClickListener {
            // Back presses also report RESULT_CANCELED.
            setResult(RESULT_OK)
            finish()
        }

        cancelView.text = ResourceUtils.getString(R.string.cancel)
        cancelView.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun setupTitle() {
        // -1 as an Android color int is 0xFFFFFFFF, opaque white, which TitleActivity.setTitle
        // applies to the title layout.
        setTitle(title.nonEmptyOrDefault(), true, bgColor = -1)
        setTitleDividerVisible(true)
    }

    /**
     * The result is set before super finishes the activity. TitleActivity's back button also
     * routes its clicks here.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    private fun setupWebView() {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                // Shows the bar while loading and hides it once progress reaches 100. For example,
                // 40 keeps it visible with a partial fill.
                if (newProgress < 100) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
        }

        // Runs inside initView, so it loads only if content is already set; initData calls
        // loadContent again after reading the extras.
        loadContent()
    }

    override fun createContentView(): View {
        binding = PrivateActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String? {
        return "PrivateActivity"
    }
}
