/*
 * Shows the home dashboard: a collapsing app bar over a view pager of dashboard pages, with header
 * views that fade as the bar collapses. onViewCreated sets up the toolbar, then picks one header
 * setup from the build-config flags, then runs any reservation cancellation passed in the
 * arguments or a deep link. The view model supplies the greeting and weather, the user, the
 * access-card list and the initial card position. That position is read both at setup and on every
 * app-bar offset change. Views are looked up by id on each use, and each step is skipped when its
 * view is absent or has another type.
 */
package com.mitanix.feature_dashboard.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.FragmentNavigator
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.formattedDate
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.convertFromCelsiusToFahrenheit
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.nav.DeepLink.getDeepLinkExtras
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout
import com.mitanix.baseapp.ui.view.view.materialdialog.DialogInterface
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import com.mitanix.feature_dashboard.databinding.DashboardFragmentBinding
import com.mitanix.feature_dashboard.domain.entity.Dashboard
import com.mitanix.feature_dashboard.ui.adapter.AccessCardWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.DashboardPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import com.mitanix.feature_dashboard.ui.view.snowfall.SnowfallView
import com.mitanix.feature_dashboard.ui.viewholder.AccessCardWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewmodel.DashboardViewModel
import eu.dralania.sharryaccess.domain.entity.CardProvider
import java.io.Serializable
import java.util.Locale
import org.jetbrains.anko.dimen
import org.jetbrains.anko.textColorResource
import org.joda.time.DateTime

class DashboardFragment: BaseSwpViewPagerFragment<DashboardFragmentBinding, DashboardViewModel>(
    DashboardViewModel::class, R.layout.dashboard_fragment
) {

    override val analyticsScreenName: String
        get() = "Home"

    override val showBackButton: Boolean
        get() = false

    /**
     * Uses the capitalized building name only when the app-family flag is set and the
     * single-building flag is not; every other combination uses the plain name.
     */
    override val toolbarTitleResId: Int =
        if (BuildingConfig.isSlGreenAppFamily && !BuildingConfig.isOneVanderbilt) {
            R.string.building_name_capitalized
        } else {
            R.string.building_name
        }

    override val tabLayout: TabLayout? get() = null

    /**
     * Looked up on every access, so this is null before the view exists or after it is destroyed,
     * and also when the id is not a ViewPager.
     */
    override val viewPager: ViewPager? get() =
        view?.findViewById<View?>(R.id.viewPagerDashboard) as? ViewPager

    override var offscreenPageAmount: Int = 1

    /**
     * Built on first access, which needs an attached context, with only the MAINBOARD page.
     */
    override val pagerAdapter: DashboardPagerAdapter by lazy {
        DashboardPagerAdapter(requireContext(), childFragmentManager, mutableListOf(DashboardType.MAINBOARD))
    }

    override fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        super.onAppBarOffsetChanged(appBarLayout, verticalOffset)

        // handle building image appearance
        (view?.findViewById<View?>(R.id.imgBuilding) as? ImageView)?.let { imgBuilding ->
            val alphaRatio = (100 - Math.abs(verticalOffset)) / 100f
            imgBuilding.alpha = alphaRatio
            // The image is gone once |offset| reaches 95, where alpha is 0.05 or less; past 100
            // the ratio turns negative and the view stays gone.
            imgBuilding.setVisibleOrGone(alphaRatio > .05f)
        }

        // handle access card fading out
        if (viewModel.initialAccessCardPosition == DashboardRepository.AccessCardPosition.ABOVE_DASHBOARD) {
            (view?.findViewById<View?>(R.id.cardHeader) as? ViewPager2)?.let { cardHeader ->
                val alphaRatio = (500 - Math.abs(verticalOffset)) / 500f

                cardHeader.alpha = alphaRatio
                cardHeader.setVisibleOrGone(alphaRatio > .05f)

                val rotationRatio = 90f
                // At offset -250 the ratio is 0.5, so rotationX = 90 - 45 = 45 degrees and scaleY
                // = 0.5; at full expansion it is 0 degrees and scale 1.
                cardHeader.rotationX = rotationRatio - rotationRatio * alphaRatio
                cardHeader.scaleY = alphaRatio
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setupBottomNavigation runs only if the host is a BaseActivity; a failed cast or any
        // other exception is dropped so creation continues.
        try {
            (requireActivity() as BaseActivity).setupBottomNavigation()
        } catch (ignore: Exception) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDashboardToolbar()

        // The first matching flag wins. Only the default branch sets up snowfall and the
        // access-card layout, so the other branches never read the card position for layout.
        when {
            BuildingConfig.isOneVanderbilt -> {
                setupWelcomeText()
                showBuildingAnimation()
            }
            BuildingConfig.isSlGreenAppFamily -> {
                setupWelcomeText()
            }
            else -> {
                setupSnowfall()
                setupAccessCardLayout()
            }
        }

        // Runs after the views are set up, so a failure dialog can be shown over a ready screen.
        checkArguments()
    }

    private fun checkArguments() {
        // Bundle.getLong yields 0 for a missing key, so takeIf turns 0 into null to fall through
        // to the deep-link extras. For example, a missing argument with an extra of 42 gives 42,
        // and neither source gives 0, meaning no cancellation.
        val cancelReservationId: Long =
            arguments?.getLong("cancelReservationId")
                ?.takeIf { it > 0L }
                ?: arguments?.getDeepLinkExtras()?.getLong("cancelReservationId")
                ?.takeIf { it > 0L }
                ?: 0L

        if (cancelReservationId > 0L) {
            viewModel.cancelReservation(cancelReservationId) { successful ->
                if (!successful) {
                    // The result callback may arrive off the main thread, so the dialog is built
                    // and shown through uiWork; a detached fragment has no activity and shows
                    // nothing.
                    uiWork {
                        activity?.createDialog(
                            title = getString(R.string.reservation_label_deleteFailedDialogTitle),
                            message = getString(R.string.reservation_label_deleteFailedDialogContent),
                            cancelable = true,
                            positiveButton = Triple(getString(R.string.global_action_ok),
                            R.drawable.ic_done, { dialog: DialogInterface? -> dialog?.dismiss() })
                        )?.show()
                    }
                }
            }

            // The "cancelReservationId" key is removed from the arguments and the deep-link extras.
            // Arguments outlive the view, so a later onViewCreated would otherwise cancel again.
            arguments?.remove("cancelReservationId")
            // Also clears the key from the navigation deep-link intent, which getDeepLinkExtras
            // reads, so neither source can yield the id again.
            arguments?.getParcelable<Intent>("android-support-nav:controller:deepLinkIntent")
                ?.removeExtra("cancelReservationId")
        }
    }

    private fun showBuildingAnimation() {
        (view?.findViewById<View?>(R.id.imgBuilding) as? ImageView)?.let { imgBuilding ->
            imgBuilding.setVisible()

            // Glide ties the GIF request to this fragment's lifecycle and decodes the raw resource
            // as an animated GIF into the image.
            Glide.with(this@DashboardFragment)
                .asGif()
                .load(R.raw.anim_building_vanderbilt)
                .into(imgBuilding)
        }
    }

    private fun setupWelcomeText() {
        val diagonalLayout = view?.findViewById<View?>(R.id.dialogFrameLayout) as? SwpDiagonalLayout

        // A diagonal background with luminance below 0.5 counts as dark, so the welcome and
        // weather texts switch to white to stay readable.
        if ((diagonalLayout != null) && (ColorUtils.calculateLuminance(diagonalLayout.diagonalColor) < 0.5)) {
            (view?.findViewById<View?>(R.id.txtWelcome) as? TextView)?.textColorResource = R.color.color_white
            (view?.findViewById<View?>(R.id.txtWeather) as? TextView)?.textColorResource = R.color.color_white
        }

        (view?.findViewById<View?>(R.id.txtWelcome) as? TextView)?.let { welcomeTextView ->
            (view?.findViewById<View?>(R.id.appbar) as? AppBarLayout)
                ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    updateWelcomeAlpha(welcomeTextView, appBarLayout, verticalOffset)
                })
        }
    }

    /**
     * Uses the same 100 px fade range as the building image, so the welcome text disappears once
     * |offset| reaches 95.
     */
    private fun updateWelcomeAlpha(welcomeTextView: TextView, appBarLayout: AppBarLayout, verticalOffset: Int) {
        val alphaRatio = (100 - Math.abs(verticalOffset)) / 100f

        welcomeTextView.alpha = alphaRatio
        welcomeTextView.setVisibleOrGone(alphaRatio > .05f)
    }

    private fun setupSnowfall() {
        val now = DateTime.now()
        // Joda months run from 1 to 12, so snow shows only in January and December.
        if (listOf(1, 12).contains(now.monthOfYear)) {
            (view?.findViewById<View?>(R.id.layoutSnowfall) as? SnowfallView)?.let { snowView ->
                snowView.createSnowflakeImages()
                snowView.setVisible()
            }
        }
    }

    private fun setupAccessCardLayout() {
        // Read once here; onAppBarOffsetChanged reads the same property again to decide whether to
        // animate the card header.
        val isAccessCardAboveDashboard = viewModel.initialAccessCardPosition == DashboardRepository.AccessCardPosition.ABOVE_DASHBOARD

        if (isAccessCardAboveDashboard) {
            (view?.findViewById<View?>(R.id.cardHeader) as? ViewPager2)?.let { pager ->
                viewModel.accessCardTypes.observe(viewLifecycleOwner) { accessCards ->
                    setupAccessCardPager(pager = pager, accessCards = accessCards)
                }
            }
        }

        // Picks the view that scrolls under the app bar: the rounded-corner frame when the card
        // sits above the dashboard, otherwise the card pager, which extends FrameLayout.
        val frameLayout: FrameLayout? = if (isAccessCardAboveDashboard) {
            view?.findViewById<View?>(R.id.layoutRoundedCorner) as? FrameLayout
        } else {
            view?.findViewById<View?>(R.id.cardViewPager) as? MaterialCardView
        }

        (frameLayout?.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior
            ?.let { it as? AppBarLayout.ScrollingViewBehavior }
            ?.setOverlayTop(requireActivity().dimen(R.dimen.dimen_116))

        (view?.findViewById<View?>(R.id.collapsingToolbar) as? CollapsingToolbarLayout)
            ?.setExpandedTitleMarginBottom(requireActivity().dimen(if (isAccessCardAboveDashboard) R.dimen.dimen_260 else R.dimen.dimen_180))
    }

    private fun setupAccessCardPager(pager: ViewPager2, accessCards: List<Serializable>?) {
        AccessCardWidgetPagerAdapter(
            widgetType = WidgetTypeJson.ACCESS,
            actionListener = object : WidgetAdapter.OnWidgetActionClickListener() {
                override fun onAddLicensePlateClicked() {
                    viewModel.navigateToAddLicensePlateDialog()
                }

                override fun onGeneratedCardClicked(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {
                    viewModel.navigateToVirtualAccessCardDialog(accessCardProvider, extras = extras)
                }

                override fun onIssueCardClicked(accessCardProvider: CardProvider) {
                    viewModel.navigateToIssueCardDialog(accessCardProvider)
                }

                override fun onParkingCardClicked() {
                    viewModel.navigateToLicensePlateDialog()
                }

                override fun onPlasticCardClicked(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {
                    viewModel.navigateToPlasticAccessCardDialog(accessCardProvider, extras = extras)
                }

                // Tapping a card that is not centred scrolls the pager to it; the card's action
                // runs only when it is already the current page.
                override fun onTryChangeAdapterPosition(position: Int, callback: () -> Unit) {
                    if (pager.currentItem != position) {
                        pager.currentItem = position
                    } else {
                        callback.invoke()
                    }
                }
            }
        ).also {
            it.data = accessCards
            pager.adapter = it
        }

        // Overlap styling is applied only with two or more cards; a null list counts as zero.
        if ((accessCards?.size ?: 0) > 1) {
            AccessCardWidgetViewHolder.setupViewPagerOverlapping(pager)
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again with the next view.
     */
    override fun setupObservers() {
        viewModel.dashboardItem.observe(
            viewLifecycleOwner
        ) { dashboard ->
            updateDashboardViews(dashboard)
        }

        viewModel.user.observe(
            viewLifecycleOwner
        ) { user ->
            onUserChanged(user)
        }
    }

    private fun onUserChanged(user: User?) {
    }

    /**
     * Returns the fragment itself through also. The date comes from the current clock on each
     * emission, not from the dashboard.
     */
    private fun updateDashboardViews(dashboard: Dashboard?) = this.also { frag ->
        (frag.view?.findViewById<View?>(R.id.txtDate) as? TextView)?.let { txtDate ->
            txtDate.text = DateTime.now().formattedDate
        }

        (frag.view?.findViewById<View?>(R.id.txtGreeting) as? TextView)?.let { txtGreeting ->
            txtGreeting.text = dashboard?.salutation
        }

        (frag.view?.findViewById<View?>(R.id.txtWeather) as? TextView)?.let { txtWeather ->
            txtWeather.text = dashboard?.weather?.let { weather ->
                val temperature = if (BaseApp.instance.selectedLocale == Locale.US) {
                    "${convertFromCelsiusToFahrenheit(weather.temperature)}°F"
                } else {
                    "${weather.temperature}°C"
                }
                "${weather.description}, $temperature"
            }
        }
    }
}
