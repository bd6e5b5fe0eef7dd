/*
 * Hosts the About screen as a tabbed pager with two pages, terms of use and privacy policy, built
 * from the DashboardType list handed to DashboardPagerAdapter. The base fragment reads the
 * overridden properties to set up the toolbar, analytics name, tabs and paging.
 */
package com.mitanix.feature_dashboard.ui.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.databinding.AboutMainboardFragmentBinding
import com.mitanix.feature_dashboard.ui.adapter.DashboardPagerAdapter
import com.mitanix.feature_dashboard.ui.viewmodel.AboutMainboardViewModel

class AboutMainboardFragment: BaseSwpViewPagerFragment<AboutMainboardFragmentBinding, AboutMainboardViewModel>(
    classType = AboutMainboardViewModel::class, layoutId = R.layout.about_mainboard_fragment
) {
    override fun setupObservers() {

    }

    private val dashboardFragmentList : List<DashboardType> by lazy { listOf(DashboardType.TermsOfUse, DashboardType.PrivacyPolicy) }

    override val showBackButton: Boolean = false
    override val toolbarTitleResId: Int = R.string.dashboard_label_about
    override val analyticsScreenName: String = "Home"

    /**
     * Lazy, so requireContext and childFragmentManager are used only once the adapter is first
     * requested.
     */
    override val pagerAdapter: DashboardPagerAdapter by lazy { DashboardPagerAdapter(requireContext(), childFragmentManager, dashboardFragmentList) }

    override val tabLayout: TabLayout?
        get() = view?.findViewById<View>(R.id.tabLayoutDashboard) as? TabLayout

    override val viewPager: ViewPager?
        get() = null

    /**
     * Equals the number of pages in dashboardFragmentList.
     */
    override var offscreenPageAmount: Int = 2
}
