/*
 * Supplies one MaterialListFragment per tab to a ViewPager2, where the page count equals the size
 * of tabList. Each created fragment is remembered by page position, so a later createFragment call
 * for that position returns the same instance. getFragmentCache exposes that map so callers can
 * reach the page fragments.
 */
package com.elsazo.omp.modules.main.fragment.material.viewpager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.main.fragment.material.MaterialListFragment
import com.elsazo.omp.modules.main.fragment.material.widght.TopTabLayout

class MaterialPagerAdapter(fragment: Fragment,val tabList:List<TopTabLayout.TabData>) : FragmentStateAdapter(fragment) {


    /**
     * Keyed by page position. The map is exposed mutably, so entries can also be changed through
     * getFragmentCache.
     */
    private val fragmentCache = mutableMapOf<Int, Fragment>()

    fun getFragmentCache(): MutableMap<Int, Fragment> {
        return fragmentCache
    }

    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun createFragment(position: Int): Fragment {
        var fragment = fragmentCache[position]
        if (fragment == null) {
            // The tab's type is normalised with nonBlankOrDefault before it becomes the list
            // fragment's argument.
            fragment = MaterialListFragment.newInstance(tabList[position].type.nonBlankOrDefault())
            fragmentCache[position] = fragment
        }
        return fragment
    }
}
