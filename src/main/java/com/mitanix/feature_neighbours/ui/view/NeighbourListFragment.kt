/*
 * Shows a list of Company items on top of a shared base list fragment. The adapter is created on
 * first use, keyed by the view model's locationId, and forwards item clicks with their view,
 * position and extras to viewModel.onItemClick. After the view is created, the recycler's top
 * padding is replaced. The remaining overrides configure the offline screen and set no analytics
 * screen name.
 */
package com.mitanix.feature_neighbours.ui.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.feature_neighbours.R
import com.mitanix.feature_neighbours.databinding.NeighbourListFragmentBinding
import com.mitanix.feature_neighbours.ui.adapter.NeighbourListAdapter
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListViewModel
import org.jetbrains.anko.dimen

class NeighbourListFragment
    : BaseSwpListFragment<NeighbourListFragmentBinding, NeighbourListViewModel, Company>(
        NeighbourListViewModel::class,
        R.layout.neighbour_list_fragment) {

    override val analyticsScreenName: String? = null

    // The lazy delegate defers touching viewModel until the base class first reads the adapter;
    // the string template turns locationId into a String.
    override val listAdapter by lazy {
        NeighbourListAdapter("${viewModel.locationId}")
                .apply {
                    onItemTranslateClickListener = { company, view, position, extras ->
                        viewModel.onItemClick(company, view, position, extras)
                    }
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView).apply {
            // dimen resolves the resource to a pixel size; only the top padding is replaced, and
            // the other three sides keep their current values.
            val paddingTopResId = requireActivity().dimen(R.dimen.dimen_16)
            setPadding(paddingLeft, paddingTopResId, paddingRight, paddingBottom)
        }
    }

    override val showOfflineScreenBottomPadding = true

    // Declared as var, so the base fragment or a caller may change the offline screen type after
    // construction.
    override var offlineScreenType: OfflineScreenView.ScreenType? =
            OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN

    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.EVENT
}
