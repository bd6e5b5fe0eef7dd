/*
 * Shows the profile dashboard: a view pager whose only page type is PROFILE, with no tab layout,
 * plus a header card for the signed-in user. onViewCreated sets up the toolbar and applies the
 * alternate layout when isSlGreenVisualStyle is set. It then observes signedInUser: each non-null
 * user rebinds the header card, and a null user hides it.
 */
package com.mitanix.feature_dashboard.ui.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.databinding.ProfileMainboardFragmentBinding
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.ui.adapter.DashboardPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import com.mitanix.feature_dashboard.ui.viewholder.ProfileViewHolder
import com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel
import org.koin.android.ext.android.inject

class ProfileMainboardFragment :
    BaseSwpViewPagerFragment<ProfileMainboardFragmentBinding, ProfileMainboardViewModel>(
        ProfileMainboardViewModel::class,
        R.layout.profile_mainboard_fragment
    ) {

    override val analyticsScreenName: String? = null

    override val showBackButton: Boolean = false

    override val toolbarTitleResId: Int = R.string.dashboard_toolbar_button_me

    override var offscreenPageAmount: Int = 1

    /**
     * This is lazy so requireContext runs only on first access, once the fragment is attached. The
     * page list starts with PROFILE as its one entry.
     */
    override val pagerAdapter: DashboardPagerAdapter by lazy {
        DashboardPagerAdapter(requireContext(), childFragmentManager, mutableListOf(DashboardType.PROFILE))
    }

    private val dashboardNavigator: DashboardNavigator by inject()

    private fun bindMyProfile(signInUser: User) {
        // Each bind builds a new ProfileViewHolder over the same layout. Tapping the card logs a
        // ContentEvents analytics event with the profile context and then navigates to the user's
        // own profile with the shared-element extras. The trailing callback passed to bind ignores
        // both of its arguments.
        ProfileViewHolder(binding.layoutMyProfile, object : WidgetAdapter.OnWidgetActionClickListener() {
            override fun onMyProfileClicked(extras: FragmentNavigator.Extras) {
                firebaseAnalytics.sendAnalytics("ContentEvents", bundleOf("action" to "CallTap", "context" to "profile"))
                dashboardNavigator.actionFromDashboardToMyProfile(extras)
            }
        }).bind(Widget(
            WidgetTypeJson.PROFILE,
            WidgetLayoutJson.HORIZONTAL,
            Int.MAX_VALUE
        ), listOf(WidgetContent.ProfileItem(signInUser))) { _, _ -> }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDashboardToolbar()
        // The alternate style hides the rounded-corner frame, shows the dialog frame and sets the
        // card's corner radius to zero.
        if (viewModel.isSlGreenVisualStyle) {
            binding.roundedCornerFrameLayout.setGone()
            binding.dialogFrameLayout.setVisible()
            binding.roundedCornerCardLayout.radius = 0f
        }
        // The user is observed here because setupObservers in this class is empty.
        viewModel.signedInUser.observe(viewLifecycleOwner, Observer { user ->
            onSignedInUserChanged(user)
        })
    }

    /**
     * The safe cast returns null when there is no view or when the id does not resolve to a
     * ViewPager.
     */
    override val viewPager: ViewPager?
        get() = view?.findViewById<View>(R.id.viewPagerDashboard) as? ViewPager

    private fun onSignedInUserChanged(user: User?) {
        // When there is no signed-in user, the header card is hidden instead of bound.
        user?.let {
            bindMyProfile(it)
        } ?: binding.layoutMyProfile.setGone()
    }

    /**
     * No tab layout is supplied, so the pager has no tabs.
     */
    override val tabLayout: TabLayout?
        get() = null

    /**
     * Nothing is registered here; the only observer, for signedInUser, is set up in onViewCreated.
     */
    override fun setupObservers() {
    }
}
