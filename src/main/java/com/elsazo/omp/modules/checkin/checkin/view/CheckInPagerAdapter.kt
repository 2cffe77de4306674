/*
 * Supplies the page fragment for each tab model that the tab pager base class passes in, choosing
 * by the model's tabId.
 */
package com.elsazo.omp.modules.checkin.checkin.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elsazo.omp.base.adapter.viewpager.TabPagerAdapter
import com.elsazo.omp.modules.checkin.checkin.modules.check.CheckInFragment
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.StatisticsFragment
import com.elsazo.omp.modules.widget.tab.TabModel

class CheckInPagerAdapter(
    fm: FragmentManager,
    tabs: List<TabModel>
): TabPagerAdapter(fm, tabs) {

    override fun createFragment(model: TabModel?): Fragment {
        // A null model or any tabId other than 0 or 1 falls through to a bare empty Fragment, so
        // an unknown tab still gets a page.
        return when(model?.tabId) {
            // 签到
            0 -> CheckInFragment()
            // 签到统计
            1 -> StatisticsFragment()
            else -> Fragment()
        }
    }

}
