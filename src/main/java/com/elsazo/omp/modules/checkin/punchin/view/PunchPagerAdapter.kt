/*
 * Maps each tab's tabId to its page fragment: 0 shows punch-in, 1 statistics and 2 management. A
 * null model or any other id gets a plain empty Fragment, so an unknown tab shows a blank page
 * instead of failing.
 */
package com.elsazo.omp.modules.checkin.punchin.view

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elsazo.omp.base.adapter.viewpager.TabPagerAdapter
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.PunchManageFragment
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.PunchInFragment
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.PunchStatisticsFragment
import com.elsazo.omp.modules.widget.tab.TabModel

@StabilityInferred(parameters = 0)
class PunchPagerAdapter(
    fragmentManager: FragmentManager,
    tabs: List<TabModel>
) : TabPagerAdapter(fragmentManager, tabs) {

    override fun createFragment(model: TabModel?): Fragment {
        when (model?.tabId) {
            0 -> return PunchInFragment()
            1 -> return PunchStatisticsFragment()
            2 -> return PunchManageFragment()
            else -> {}
        }
        return Fragment()
    }
}
