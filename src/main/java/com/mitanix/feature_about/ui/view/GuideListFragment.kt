/*
 * Shows guides on a BaseSwpListToolbarFragment screen backed by GuideListViewModel and the
 * guide_list_fragment layout. It supplies the list adapter, the toolbar title, the analytics
 * screen name and the bottom padding of the offline screen.
 */
package com.mitanix.feature_about.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.GuideListFragmentBinding
import com.mitanix.feature_about.ui.adapter.GuideListAdapter
import com.mitanix.feature_about.ui.viewmodel.GuideListViewModel

class GuideListFragment : BaseSwpListToolbarFragment<GuideListFragmentBinding, GuideListViewModel, Guide>(
    GuideListViewModel::class,
    R.layout.guide_list_fragment
) {

    /**
     * A tapped guide goes to the view model through [GuideClickHandler], with its transition
     * extras.
     */
    override val listAdapter: GuideListAdapter by lazy {
        // Built once, on first access, so each read of listAdapter returns the same adapter with
        // the same handler.
        GuideListAdapter().apply {
            onItemTranslateClickListener = GuideClickHandler(this@GuideListFragment)
        }
    }

    override val toolbarTitleResId = R.string.guides_label_title
    override val analyticsScreenName = "About_Guides"
    override val showOfflineScreenBottomPadding: Boolean = true
}
