/*
 * Lists places on a BaseSwpListToolbarFragment screen backed by RetailerListViewModel and the
 * retailer_list_fragment layout. It supplies the list adapter, the toolbar title, the analytics
 * screen name and the offline-screen bottom padding.
 */
package com.mitanix.feature_about.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.RetailerListFragmentBinding
import com.mitanix.feature_about.ui.adapter.RetailerListAdapter
import com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel

class RetailerListFragment : BaseSwpListToolbarFragment<RetailerListFragmentBinding, RetailerListViewModel, Place>(
    RetailerListViewModel::class,
    R.layout.retailer_list_fragment
) {

    /**
     * A tapped place goes to the view model with its transition extras.
     */
    override val listAdapter: RetailerListAdapter by lazy {
        RetailerListAdapter().apply {
            // The lambda reads viewModel when the click happens, not when the adapter is built. It
            // passes all four arguments on unchanged.
            onItemTranslateClickListener = { place, listName, position, extras ->
                viewModel.onClickRetailerItem(place, listName, position, extras)
            }
        }
    }

    override val toolbarTitleResId = R.string.retailers_label_title
    override val analyticsScreenName = "About_Places"
    override val showOfflineScreenBottomPadding: Boolean = true
}
