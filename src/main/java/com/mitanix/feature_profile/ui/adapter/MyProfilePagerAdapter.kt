package com.mitanix.feature_profile.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import kotlin.reflect.KClass

/**
 * One page per entry of [pageList], in its order: the title and the fragment class shown there.
 */
class MyProfilePagerAdapter(
    fragmentManager: FragmentManager,
    private val pageList: LinkedHashMap<String, KClass<out Fragment>>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = pageList.size

    override fun getItem(position: Int): Fragment = pageList.values.elementAt(position).java.newInstance()

    override fun getPageTitle(position: Int) = pageList.keys.elementAt(position)
}
