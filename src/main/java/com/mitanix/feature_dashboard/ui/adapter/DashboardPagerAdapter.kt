/*
 * Pages follow dashboardTypes in list order. getItem builds a new fragment for each page it is
 * asked for and passes the page's type, with showToolbar false, as arguments.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.ui.view.MainboardFragment

/**
 * One widget board (a MainboardFragment without its own toolbar) per dashboard type, titled by the
 * type's label.
 */
class DashboardPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private val dashboardTypes: List<DashboardType>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = dashboardTypes.size

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the other
     * pages stop at STARTED.
     */
    override fun getItem(position: Int): Fragment = MainboardFragment().apply {
        arguments = bundleOf("dashboardType" to dashboardTypes[position], "showToolbar" to false)
    }

    /**
     * Returns null when the type's slgTitleRes is null.
     */
    override fun getPageTitle(position: Int): CharSequence? =
        dashboardTypes[position].slgTitleRes?.let { context.getString(it) }
}
