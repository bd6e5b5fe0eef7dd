/*
 * Backs a fragment-state view pager with one EventListFragment per event list type, titled from
 * the type's name resource.
 */
package com.mitanix.feature_event.ui.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.ui.view.EventListFragment

internal class EventListPagerAdapter(private val context: Context?, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each type is paired with its fragment, which stays null until getItem first builds and
     * caches it.
     */
    private var pages: MutableList<Pair<EventListType, EventListFragment?>> = mutableListOf()

    override fun getItem(position: Int): Fragment {
        return pages[position].second ?: EventListFragment.createInstance(pages[position].first)
            .also {
                pages[position] = pages[position].first to it
            }
    }

    fun submitList(eventListTypes: List<EventListType>) {
        // Replacing the list drops every cached fragment, and POSITION_NONE makes the pager treat
        // all pages as changed.
        pages = eventListTypes.map { it to null }.toMutableList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence? {
        // Null when the type has no name resource or the context is null.
        return pages[position].first.typeNameResId?.let { resId ->
            context?.getString(resId)
        }
    }

}
