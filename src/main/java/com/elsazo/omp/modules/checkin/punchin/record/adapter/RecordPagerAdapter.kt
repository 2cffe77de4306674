/*
 * Feeds a fixed fragment list to a ViewPager by index. The list's order defines the page
 * positions, and its size gives the page count.
 */
package com.elsazo.omp.modules.checkin.punchin.record.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// Behavior 1: only the current fragment is resumed
class RecordPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, 1) {
    override fun getItem(position: Int) = fragments[position]
    override fun getCount() = fragments.size
}
