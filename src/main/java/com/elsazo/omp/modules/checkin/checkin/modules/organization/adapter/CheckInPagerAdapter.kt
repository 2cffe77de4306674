/*
 * Supplies the fragments for a check-in view pager. The page count comes from pageIds, and each
 * page gets a list fragment carrying the date and organization id given at construction. Fragments
 * already added can be found again through the FragmentManager by the tag getItemTag builds from
 * an item id.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elsazo.omp.base.adapter.viewpager.ViewPagerAdapterBase
import com.elsazo.omp.modules.checkin.checkin.modules.organization.list.CheckedFilter
import com.elsazo.omp.modules.checkin.checkin.modules.organization.list.UncheckedFilter

class CheckInPagerAdapter(
    fm: FragmentManager,
    private val selectedDate: String? = null,
    private val organizationId: String? = null,
    private val pageIds: List<Int>?
) : ViewPagerAdapterBase(fm, 1) {

    /**
     * Only the size of pageIds is used, not its values; a null list yields zero pages.
     */
    override fun getCount(): Int {
        return pageIds?.size ?: 0
    }

    /**
     * Position 1 gets an unchecked list and every other position a checked one, so a two-page
     * pager shows checked first, then unchecked.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 1) UncheckedFilter().apply {
            this.selectedDate = this@CheckInPagerAdapter.selectedDate
            this.organizationId = this@CheckInPagerAdapter.organizationId
        } else CheckedFilter().apply {
            this.selectedDate = this@CheckInPagerAdapter.selectedDate
            this.organizationId = this@CheckInPagerAdapter.organizationId
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    /**
     * Ids from 0 through pageIds.size inclusive map to "Page:<id>", for example "Page:1"; anything
     * outside that range gets an empty tag.
     */
    override fun getItemTag(id: Long): String {
        return if (id < 0 || id > (pageIds?.size ?: 0)) "" else "Page:$id"
    }

    /**
     * Returns null when no fragment with that tag has been added to the manager yet.
     */
    fun getFragmentAt(position: Int): Fragment? {
        val tag = getItemTag(getItemId(position))
        return fragmentManager.findFragmentByTag(tag)
    }
}
