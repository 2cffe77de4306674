/*
 * Hosts two pages in a ViewPager, the export report page at index 0 and the record list page at
 * index 1, and switches between them with two tab layouts. Tab clicks go through selectPage, and
 * page changes go through onPageSelected; both call updateTabStyle to restyle the tabs. A
 * presenter is attached to this activity in afterInit and has initialize called on it in
 * onBeforeDestroy. The "data" intent extra is passed to the report page. Activity results with
 * request code 1003 are forwarded to that page.
 */
package com.elsazo.omp.modules.checkin.punchin.record

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.databinding.PunchRecordBinding
import com.elsazo.omp.modules.checkin.punchin.record.adapter.RecordPagerAdapter
import com.elsazo.omp.modules.checkin.punchin.record.contact.RecordContactPresenter
import com.elsazo.omp.modules.checkin.punchin.record.contact.RecordContactView
import com.elsazo.omp.modules.checkin.punchin.record.contact.RecordContactViewImpl
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.RecordFragment
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.ExportReportFragment
import com.elsazo.omp.modules.common.TitleActivity

@Route(path = "/punch/record")
class PunchRecordActivity : TitleActivity(), RecordContactPresenter {

    /**
     * Holds a RecordContactViewImpl attached to this activity as its RecordContactPresenter, and
     * stays null until afterInit runs.
     */
    private var presenter: RecordContactView? = null

    companion object {
        /**
         * These page indices must match the order in which setupViewPager adds fragments, because
         * the same numbers index both the pager and the fragments list.
         */
        private const val TAB_REPORT = 0
        private const val TAB_RECORD = 1
    }

    private var recordDate: String? = null
    private lateinit var binding: PunchRecordBinding
    /**
     * The list is ordered by tab index and is handed to RecordPagerAdapter, so the adapter reads
     * this same list.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()

    override fun afterInit() {
        super.afterInit()
        presenter = RecordContactViewImpl().apply { attachView(this@PunchRecordActivity) }
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter?.initialize()
    }

    override fun initView() {
        super.initView()
        setTitle("打卡记录", true, null, -1)
        // The extra may be absent, which leaves null here; setupViewPager passes it through
        // nonEmptyOrDefault before the report page sees it.
        recordDate = intent.getStringExtra("data")
        setupViewPager()
        bindClickListeners()
    }

    private fun setupViewPager() {
        fragments.add(ExportReportFragment.newInstance(recordDate.nonEmptyOrDefault()))
        fragments.add(RecordFragment())
        binding.viewPager.apply {
            adapter = RecordPagerAdapter(supportFragmentManager, fragments)
            setScrollable(false)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageSelected(position: Int) {
                    updateTabStyle(position)
                }
            })
        }
        // ViewPager does not call onPageSelected for the page shown when the adapter is first set,
        // so the first tab is styled here directly.
        updateTabStyle(TAB_REPORT)
    }

    private fun bindClickListeners() {
        binding.reportTabLayout.setOnClickListener { selectPage(TAB_REPORT) }
        binding.recordTabLayout.setOnClickListener { selectPage(TAB_RECORD) }
    }

    /**
     * When the page actually changes, onPageSelected also calls updateTabStyle, so styling can run
     * twice; it only sets absolute values, so repeating it changes nothing.
     */
    fun selectPage(position: Int) {
        binding.viewPager.currentItem = position
        updateTabStyle(position)
    }

    /**
     * A tab shows its indicator, dark text and fake bold only when position equals its index. Any
     * other value, such as 2, leaves both tabs in the unselected style.
     */
    private fun updateTabStyle(position: Int) {
        binding.reportIndicatorView.visibility = if (position == TAB_REPORT) View.VISIBLE else View.INVISIBLE
        binding.recordIndicatorView.visibility = if (position == TAB_RECORD) View.VISIBLE else View.INVISIBLE
        binding.reportTabView.apply {
            setTextColor(Color.parseColor(if (position == TAB_REPORT) "#191C27" else "#5A6073"))
            paint.isFakeBoldText = position == TAB_REPORT
        }
        binding.recordTabView.apply {
            setTextColor(Color.parseColor(if (position == TAB_RECORD) "#191C27" else "#5A6073"))
            paint.isFakeBoldText = position == TAB_RECORD
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode != 1003) return
        // Forward the result to the report page if it is still attached
        val fragment = supportFragmentManager.fragments.firstOrNull { it is ExportReportFragment && it.isAdded }
            ?: fragments.getOrNull(TAB_REPORT)
        // The fragment manager is searched first because it may hold a different report instance
        // than the one in fragments. The list entry is the fallback and may not be attached, so
        // attachment is checked again before onShopResult is called.
        if (fragment is ExportReportFragment && fragment.isAdded && !fragment.isDetached) {
            fragment.onShopResult(data)
        }
    }

    /**
     * The binding is lateinit and assigned only here, so initView and the tab code depend on this
     * having run first.
     */
    override fun createContentView(): View {
        binding = PunchRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName() = "PunchRecordPage"
}
