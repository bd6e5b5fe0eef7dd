/*
 * Pages one NeighbourListFragment per (locationId, title) pair. Each page is titled by the pair's
 * second value, and only the current fragment is resumed.
 */
package com.mitanix.feature_neighbours.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mitanix.feature_neighbours.ui.view.NeighbourListFragment
import org.jetbrains.anko.support.v4.withArguments

class NeighbourListPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var data: List<Pair<Long, String>>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = data?.size ?: 0

    /**
     * Returning POSITION_NONE makes the pager rebuild every page after a change, so no old
     * fragment stays in use.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * The fragment receives the pair's first value as "locationId".
     */
    override fun getItem(position: Int) = NeighbourListFragment().withArguments(
            "locationId" to data?.get(position)?.first
    )

    override fun getPageTitle(position: Int) = data?.get(position)?.second
}
