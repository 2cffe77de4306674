/*
 * Shows a work-history report for the time range passed in the "startTime" and "endTime" intent
 * extras as a RecyclerView list. initData reads the range, and initView builds the list adapter.
 * afterInit then attaches the presenter and asks it to load the report. The presenter reports back
 * through the HistoryListView callbacks: loading tips, the finished item list, or close. The first
 * list fades the RecyclerView in and slides the bottom bar up. The cancel button plays the reverse
 * animations before leaving the page, and the save button hands the RecyclerView to the presenter
 * to save as an image.
 */
package com.elsazo.omp.modules.history

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.databinding.WorkHistoryBinding
import com.elsazo.omp.modules.common.adapter.delegate.CommonRectDelegate
import com.elsazo.omp.modules.history.contact.HistoryListView
import com.elsazo.omp.modules.history.contact.WorkHistoryPresenterImpl
import com.elsazo.omp.modules.history.delegate.WorkHistoryBottomDelegate
import com.elsazo.omp.modules.history.delegate.WorkHistoryCategoryDelegate
import com.elsazo.omp.modules.history.delegate.WorkHistoryContentDelegate
import com.elsazo.omp.modules.history.delegate.WorkHistoryEmptyDelegate
import com.elsazo.omp.modules.history.delegate.WorkHistorySummaryDelegate
import com.elsazo.omp.modules.history.delegate.WorkHistoryTitleDelegate

@Route(path = "/travel/work/history")
class WorkHistoryActivity : BaseViewActivity(), HistoryListView {

    /**
     * Stays null when the intent or its extra is missing, which makes afterInit close the page
     * instead of loading.
     */
    var startTime: String? = null

    var endTime: String? = null

    private lateinit var presenter: WorkHistoryPresenterImpl

    private lateinit var adapter: ItemAdapter<IItem>

    /**
     * Both animators are built lazily on first use and then reused, so values and duration set by
     * one call carry into the next.
     */
    private var slideAnimator: ValueAnimator? = null
    private var fadeAnimator: ValueAnimator? = null

    private lateinit var binding: WorkHistoryBinding

    /**
     * Makes the entrance animation in showItems run only for the first delivered list; later lists
     * only replace the data.
     */
    private var firstLoad = true

    /**
     * This same list object is given to the adapter in initView, and showItems refills it in place
     * so that reference stays current.
     */
    private val dataArray = mutableListOf<IItem>()

    override fun getPageName(): String {
        return "WorkHistoryPage"
    }

    override fun createContentView(): View {
        binding = WorkHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()

        val intent = intent
        if (intent != null) {
            startTime = intent.getStringExtra("startTime")
            endTime = intent.getStringExtra("endTime")
        }
    }

    override fun initView() {
        adapter = ItemAdapter(baseContext, dataArray)
        adapter.addDelegate(CommonRectDelegate())
        adapter.addDelegate(WorkHistoryTitleDelegate())
        adapter.addDelegate(WorkHistoryCategoryDelegate())
        adapter.addDelegate(WorkHistoryContentDelegate())
        adapter.addDelegate(WorkHistoryEmptyDelegate())
        adapter.addDelegate(WorkHistorySummaryDelegate())
        adapter.addDelegate(WorkHistoryBottomDelegate())

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(baseContext)
    }

    override fun initListener() {
        super.initListener()

        binding.saveToPhotoView.setOnClickListener(::onSaveToPhotoClick)

        binding.cancelView.setOnClickListener(::onCloseClick)
    }

    override fun afterInit() {
        super.afterInit()

        presenter = WorkHistoryPresenterImpl()
        presenter.attachView(this)

        // Both times must be non-empty to load anything. Otherwise close leaves the page straight
        // away through onBackPressed.
        if (startTime.isNullOrEmpty().not() && endTime.isNullOrEmpty().not()) {
            // The non-null assertions hold because the check above rejects null and empty values.
            presenter.loadReport(startTime!!, endTime!!)
        } else {
            close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.initialize()
    }

    private fun onSaveToPhotoClick(ignored: View) {
        presenter.saveReportImage(binding.recyclerView)
    }

    private fun onCloseClick(ignored: View) {
        fadeOverlay(true)

        slideIn(true)

        // The overlay fade takes 100 ms, so this 200 ms delay lets it finish before the page is
        // hidden and left.
        postOnUiThreadDelayed({ finishAfterHide() }, 200)
    }

    private fun finishAfterHide() {
        binding.rootLayout.visibility = View.INVISIBLE

        getWaterMarkView().visibility = View.INVISIBLE

        onBackPressed()
    }

    fun slideIn(fast: Boolean = false) {
        val height = ScreenUtils.getScreenHeight()
        // Places the bottom view one screen height down before animating. For example, with a 2000
        // px screen a normal run moves it 2000 to 0 over 300 ms, into place. A fast run sets the
        // values to 0 to 2000, sliding it back off screen.
        binding.bottomView.translationY = height.toFloat()

        if (slideAnimator == null) {
            val anim = ValueAnimator.ofFloat(height.toFloat(), 0f)
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.duration = 300
            anim.addUpdateListener(::onSlideUpdate)
            slideAnimator = anim
        }
        // A running slide is cancelled so the restart begins from the values set below.
        if (slideAnimator != null && slideAnimator!!.isRunning) {
            slideAnimator!!.cancel()
        }

        if (fast) {
            slideAnimator!!.setFloatValues(0f, height.toFloat())
        }
        slideAnimator!!.start()
    }

    private fun onSlideUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        binding.bottomView.translationY = value
    }

    private fun showLoadingTip(tip: String) {
        binding.loadingFrame.setLoadingText(tip)
        binding.loadingFrame.startLoading()
    }

    private fun hideLoadingView() {
        binding.loadingFrame.stopLoading()
    }

    fun fadeOverlay(fast: Boolean = false) {
        if (fadeAnimator == null) {
            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.addUpdateListener(::onFadeUpdate)
            fadeAnimator = anim
        }

        if (fadeAnimator != null && fadeAnimator!!.isRunning) {
            fadeAnimator!!.cancel()
        }

        // Fast runs a 100 ms fade from 1 to 0, hiding the list. Otherwise it runs 500 ms over the
        // animator's current values, which on first use are 0 to 1, a fade-in.
        when (fast) {
            true -> {
                if (fast) {
                    fadeAnimator!!.duration = 100
                    fadeAnimator!!.setFloatValues(1f, 0f)
                }
            }
            false -> {
                fadeAnimator!!.duration = 500
            }
        }

        fadeAnimator!!.start()
    }

    private fun onFadeUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float

        binding.recyclerView.alpha = value
    }

    override fun hideLoading() {
        // Posted to the UI thread so the loading frame is touched there whichever thread calls it.
        postOnUiThread(::hideLoadingView)
    }

    override fun showProgressTip(tip: String) {
        postOnUiThread { showLoadingTip(tip) }
    }

    override fun close() {
        // Leaves through onBackPressed directly, without the exit animation that onCloseClick
        // plays.
        onBackPressed()
    }

    override fun showItems(historyList: List<IItem>) {
        // hideLoading only posts its work, so the loading frame stops on a later UI-thread pass.
        hideLoading()

        if (firstLoad) {
            // slideIn only changes translationY, so the bottom view must be made visible here
            // first.
            binding.bottomView.visibility = View.VISIBLE

            fadeOverlay(false)

            slideIn(false)

            firstLoad = false
        }

        dataArray.clear()
        dataArray.addAll(historyList)

        // The whole list is refreshed because every item may have been replaced.
        adapter.notifyDataSetChanged()
    }
}
