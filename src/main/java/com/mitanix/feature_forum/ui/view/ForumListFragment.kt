/*
 * Shows a list of forum items of one type, built on a base list fragment that supplies the list
 * and offline-screen behaviour. createInstance packs the list type as text and a created flag into
 * the arguments. The fragment reads forumListType and singlePage from the view model. The toolbar
 * appears only on a single page; otherwise the list gets extra top padding instead.
 */
package com.mitanix.feature_forum.ui.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.databinding.ForumListFragmentBinding
import com.mitanix.feature_forum.ui.adapter.ForumListAdapter
import com.mitanix.feature_forum.ui.viewmodel.ForumListViewModel
import org.jetbrains.anko.dimen
import org.jetbrains.anko.support.v4.withArguments

class ForumListFragment : BaseSwpListToolbarFragment<ForumListFragmentBinding, ForumListViewModel, ForumListItem>(
    ForumListViewModel::class, R.layout.forum_list_fragment
) {
    companion object {
        /**
         * The type is stored as its toString() text under "forumListType", so whatever reads it
         * must parse that form. The flag is a Boolean under "forumItemCreated".
         */
        fun createInstance(forumListType: ForumListType, newForumItemCreated: Boolean): ForumListFragment =
            ForumListFragment().withArguments("forumListType" to forumListType.toString(), "forumItemCreated" to newForumItemCreated)
    }

    /**
     * Lazy, so the view model is first read when the base class needs the adapter. Clicks pass the
     * item, transition flag, index and view id straight to the view model.
     */
    override val listAdapter by lazy {
        ForumListAdapter(
            viewModel.forumListType.name,
            { item, areImagesTransitioningOut, itemIndex, transitioningViewId -> viewModel.onItemClick(item, areImagesTransitioningOut, itemIndex, transitioningViewId) }
        )
    }

    override val showOfflineScreenBottomPadding = true

    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN

    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.FORUM

    /**
     * No analytics screen name is supplied for this screen.
     */
    override val analyticsScreenName: String? = null

    /**
     * Falls back to the "all" label when the type has no name resource.
     */
    override val toolbarTitleResId by lazy { viewModel.forumListType.typeNameResId ?: R.string.forum_label_all }

    override val showToolbar by lazy { viewModel.singlePage }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only when not a single page, the list's top padding is replaced with dimen_16, keeping
        // the left, right and bottom padding as they were.
        if (!viewModel.singlePage) (this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView).run {
            val extraSpace = requireActivity().dimen(R.dimen.dimen_16)
            setPadding(paddingLeft, extraSpace, paddingRight, paddingBottom)
        }
    }
}
