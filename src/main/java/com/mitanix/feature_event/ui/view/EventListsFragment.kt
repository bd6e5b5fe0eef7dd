/*
 * Shows the event lists as pages of a view pager with tabs. The pages follow the list types that
 * EventListsViewModel publishes: each new list is passed to the pager adapter, and the tab strip
 * is shown only when there is more than one page to switch between.
 */
package com.mitanix.feature_event.ui.view

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.databinding.BaseListsFragmentBinding
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.R
import com.mitanix.feature_event.ui.adapter.EventListPagerAdapter
import com.mitanix.feature_event.ui.viewmodel.EventListsViewModel

internal class EventListsFragment : BaseSwpViewPagerFragment<BaseListsFragmentBinding, EventListsViewModel>(
    EventListsViewModel::class,
    R.layout.base_lists_fragment
) {

    override val analyticsScreenName: String? = null

    override val toolbarTitleResId = R.string.events_label_events

    override val viewPager: ViewPager get() = binding.viewPager
    /**
     * Number of pages kept alive on each side of the current one, so neighbouring lists keep their
     * state while the user swipes.
     */
    override var offscreenPageAmount = 2

    override val tabLayout: TabLayout get() = binding.tabLayout

    /**
     * This is lazy because requireContext() needs the fragment to be attached, which is not yet
     * true when fields are initialised.
     */
    override val pagerAdapter by lazy { EventListPagerAdapter(requireContext(), childFragmentManager) }

    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN
    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.EVENT

    override fun setupObservers() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.eventListTypes.observe(viewLifecycleOwner) { updateTabs(it) }
    }

    private fun updateTabs(eventListTypes: List<@JvmSuppressWildcards EventListType>) {
        (viewPager.adapter as EventListPagerAdapter).submitList(eventListTypes)
        // With a single list type, for example only EVENT_ALL, the tabs are gone and only the one
        // page shows.
        tabLayout.setVisibleOrGone(eventListTypes.size > 1)
    }
}
