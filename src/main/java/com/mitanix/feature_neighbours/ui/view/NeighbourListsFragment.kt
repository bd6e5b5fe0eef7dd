/*
 * Shows a tabbed pager of neighbour lists, one tab per entry in the view model's tab list, with
 * skeleton placeholders over both the pager and the tab strip until the first tab list arrives.
 * setupObservers binds both skeletons and then subscribes to NeighbourListsViewModel.tabs. Each
 * emission goes to onTabsChanged, which hides the placeholders and hands the list to the pager
 * adapter. The skeletons must be bound before observing, because onTabsChanged calls hide on both
 * lateinit fields.
 */
package com.mitanix.feature_neighbours.ui.view

import androidx.viewpager.widget.ViewPager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.databinding.BaseListsFragmentBinding
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.feature_neighbours.R
import com.mitanix.feature_neighbours.ui.adapter.NeighbourListPagerAdapter
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListsViewModel

class NeighbourListsFragment :
    BaseSwpViewPagerFragment<BaseListsFragmentBinding, NeighbourListsViewModel>(
        NeighbourListsViewModel::class,
        R.layout.base_lists_fragment
    )
{
    /**
     * Bound and shown again for each view in setupObservers, so it appears before any tabs arrive.
     */
    private lateinit var skeletonViewViewPager: ViewSkeletonScreen

    /**
     * Skeleton.bind covers the pager with the neighbour_lists_skeleton layout tinted with
     * color_skeleton; onTabsChanged later hides the returned screen.
     */
    private fun bindSkeletonViewViewPager(): ViewSkeletonScreen {
        return Skeleton.bind(binding.viewPager)
            .load(R.layout.neighbour_lists_skeleton)
            .color(R.color.color_skeleton)
            .show()
    }

    private lateinit var skeletonViewTabLayout: ViewSkeletonScreen

    private fun bindSkeletonViewTabLayout(): ViewSkeletonScreen {
        return Skeleton.bind(binding.tabLayout)
            .load(R.layout.neighbour_tab_skeleton)
            .color(R.color.color_skeleton)
            .show()
    }

    override val analyticsScreenName = "Neighbours_NeighboursList"
    override val toolbarTitleResId = R.string.neighbours_label_neighbours
    override var offscreenPageAmount = 2

    override val pagerAdapter by lazy { NeighbourListPagerAdapter(childFragmentManager) }

    override val tabLayout: TabLayout
        get() = binding.tabLayout

    override val viewPager: ViewPager
        get() = binding.viewPager

    private fun onTabsChanged(list: List<Pair<Long, String>>?) {
        skeletonViewViewPager.hide()
        skeletonViewTabLayout.hide()

        // A null or empty list sets the tab strip to gone, but the pager still receives the list.
        // The cast requires the pager's adapter to be a NeighbourListPagerAdapter.
        tabLayout.setVisibleOrGone(list?.isNotEmpty() == true)
        (viewPager.adapter as NeighbourListPagerAdapter).data = list
    }

    override fun setupObservers() {
        skeletonViewViewPager = bindSkeletonViewViewPager()
        skeletonViewTabLayout = bindSkeletonViewTabLayout()
        skeletonViewViewPager.show()
        skeletonViewTabLayout.show()

        viewModel.tabs.observe(viewLifecycleOwner, ::onTabsChanged)
    }
}
