/*
 * Shows forum lists as tabs in a view pager, with a toolbar item for creating a forum entry. The
 * view model's list of forum list types fills the pager adapter, decides whether tabs are shown
 * and picks the opening tab. Each app state change clears and re-checks the user's forum
 * permission and reports an analytics screen name. Only onAppStateChanged writes
 * forumPermissionGranted, and it refreshes the menu whenever the flag flips, so the create item's
 * visibility keeps up with it.
 */
package com.mitanix.feature_forum.ui.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.databinding.BaseListsFragmentBinding
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.ui.adapter.ForumListPagerAdapter
import com.mitanix.feature_forum.ui.viewmodel.ForumListsViewModel

class ForumListsFragment :
    BaseSwpViewPagerFragment<BaseListsFragmentBinding, ForumListsViewModel>(
        ForumListsViewModel::class,
        R.layout.base_lists_fragment,
    ) {
    override val analyticsScreenName: String? = null

    override val toolbarTitleResId: Int = R.string.forum_label_header

    override var offscreenPageAmount: Int = 4

    /**
     * Built on first use rather than at construction, because requireContext and
     * childFragmentManager need an attached fragment; the view model's newForumItemCreated is
     * handed to the adapter.
     */
    override val pagerAdapter by lazy {
        ForumListPagerAdapter(requireContext(), childFragmentManager, viewModel.newForumItemCreated)
    }

    /**
     * Read by onPrepareMenu; false until an app state with SIGNED_IN or VERIFIED confirms
     * permission.
     */
    private var forumPermissionGranted = false
    override var offlineScreenType: OfflineScreenView.ScreenType? =
        OfflineScreenView.ScreenType.ALL_TYPE_OF_SCREENS

    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.FORUM

    override val tabLayout: TabLayout
        get() = binding.tabLayout

    override val viewPager: ViewPager
        get() = binding.viewPager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is bound to the view lifecycle and is active only while it is at least
        // RESUMED, so it is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.forum_list_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                val addMenuItem = menu.findItem(R.id.menu_forum_list_create)
                // The item is hidden if either condition fails, including when settings have not
                // loaded yet and the value is null.
                addMenuItem?.isVisible =
                    forumPermissionGranted && viewModel.getSettings().value?.forumsAndMarketEnabled == true
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.menu_forum_list_create) {
                    viewModel.onClickCreateForumItem()
                    return true
                }
                return false
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setupObservers() = with(viewModel) {
        forumListTypes.observe(viewLifecycleOwner) { updateForumListTabs(it) }
        appState.observe(viewLifecycleOwner) { onAppStateChanged(it) }
    }

    override val onLoginClickedCallback: () -> Unit = { viewModel.onClickLogInNow() }

    override val onRequestVerificationClickedCallback: () -> Unit = { viewModel.onClickRequestVerification() }

    private fun updateForumListTabs(forumListTypes: List<ForumListType>) {
        (viewPager.adapter as ForumListPagerAdapter).submitList(forumListTypes)
        // With a single list type the tab strip is gone, so one list shows without tabs.
        tabLayout.setVisibleOrGone(forumListTypes.size > 1)
        with(viewModel) {
            // A pending item type is applied once and then cleared, so later list updates do not
            // move the user back to that tab.
            forumItemType?.let { type ->
                // The requested item type is matched to a tab by its enum name
                viewPager.currentItem = forumListTypes.indexOfFirst { it.name == type.name }
                forumItemType = null
            }
        }
    }

    private fun onAppStateChanged(appState: AppState?) {
        // The flag is dropped before re-checking, so a change to a signed-out or unverified state
        // hides the create item.
        if (forumPermissionGranted) {
            forumPermissionGranted = false
            activity?.invalidateOptionsMenu()
        }
        // The screen name comes from the auth state; a null appState or any unlisted state falls
        // to "Forum_NotLoggedIn".
        firebaseAnalytics.setCurrentScreen(requireActivity(), when (appState?.authState) {
            AuthState.NOT_VERIFIED,
            AuthState.MANUAL_VERIFICATION_WAITING,
            AuthState.MANUAL_VERIFICATION_REQUIRED -> "Forum_NotVerified"

            AuthState.SIGNED_IN,
            AuthState.VERIFIED -> {
                // The permission flag is set to true here; invalidating the options menu
                // makes onPrepareMenu run again so the create item can appear.
                viewModel.getUserForumPermission().takeIf { it }?.let {
                    forumPermissionGranted = true
                    activity?.invalidateOptionsMenu()
                }
                "Forum_Create"
            }

            else -> "Forum_NotLoggedIn"
        }, null)
    }
}
