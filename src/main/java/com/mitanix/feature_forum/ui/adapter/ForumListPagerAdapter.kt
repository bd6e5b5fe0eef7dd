/*
 * Supplies a ViewPager with one ForumListFragment per forum list type, labelled by that type's
 * name resource. Fragments are created on first request and cached next to their type in pages.
 * submitList replaces every page and drops the cached fragments. Because getItemPosition always
 * returns POSITION_NONE, each notifyDataSetChanged makes the pager discard and request all
 * fragments again.
 */
package com.mitanix.feature_forum.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.ui.view.ForumListFragment

class ForumListPagerAdapter(
    context: Context?,
    fm: FragmentManager,
    private val newForumItemCreated: Boolean
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val context: Context? = context
    private var pages: MutableList<Pair<ForumListType, ForumListFragment?>> = mutableListOf()

    override fun getItem(position: Int): Fragment {
        // A fragment is created for a page only when that page is first requested. It is then
        // stored back into the list, so later calls for the same position reuse it.
        return pages[position].second ?: ForumListFragment.createInstance(
            pages[position].first,
            newForumItemCreated
        ).also { pages[position] = pages[position].first to it }
    }

    fun submitList(forumListTypes: List<ForumListType>) {
        pages = forumListTypes.map { it to null }.toMutableList()
        notifyDataSetChanged()
    }

    override fun getCount() = pages.size

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int) =
        pages[position].first.typeNameResId?.let { context?.getString(it) }

}
