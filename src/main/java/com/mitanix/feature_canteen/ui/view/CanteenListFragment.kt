/*
 * Shows the canteen list on a BaseSwpListToolbarFragment with its own layout, toolbar title and
 * analytics screen name, and hands row taps to CanteenListViewModel, which opens the detail
 * screen.
 */
package com.mitanix.feature_canteen.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.feature_canteen.R
import com.mitanix.feature_canteen.databinding.CanteenListFragmentBinding
import com.mitanix.feature_canteen.ui.adapter.CanteenListAdapter
import com.mitanix.feature_canteen.ui.viewmodel.CanteenListViewModel

class CanteenListFragment : BaseSwpListToolbarFragment<CanteenListFragmentBinding, CanteenListViewModel, Canteen>
    (CanteenListViewModel::class, R.layout.canteen_list_fragment) {

    /**
     * Built lazily on first use; the item callback passes the canteen, its list-name transition
     * name, position and navigator extras unchanged to viewModel.onItemClick.
     */
    override val listAdapter: CanteenListAdapter by lazy {
        CanteenListAdapter().apply {
            onItemTranslateClickListener = { canteen, listNameTransitionName, position, extras ->
                viewModel.onItemClick(canteen, listNameTransitionName, position, extras)
            }
        }
    }
    override val toolbarTitleResId = R.string.canteens_label_title
    override val analyticsScreenName = "Restaurants_RestaurantsList"
    override val showOfflineScreenBottomPadding: Boolean = true
}
