/*
 * Shows a dashboard of widgets in a swipe-to-refresh RecyclerView and routes every WidgetAdapter
 * callback either to the view model or to a system intent (email, call, browser). onViewCreated
 * attaches the adapter, the refresh handler and the toolbar height, then observeDashboardData
 * subscribes handlers that swap a skeleton placeholder for real data, drive the refresh spinner,
 * open or dismiss action bottom sheets, launch permission requests and redirect to sign-in. The
 * adapter's selection callbacks write viewModel.selectedItem, and the bottomSheetVisible observer
 * later reads it to choose which sheet to build. While resumed, a main-thread handler first sends
 * true and then false to screenVisibleEvent every second; onPause stops that loop.
 */
package com.mitanix.feature_dashboard.ui.view

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.data.extension.isAtLeastAndroidQ
import com.mitanix.base.data.extension.isAtLeastAndroidS
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.base.device.extension.isMultiDayPass
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.checkPermission
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.utils.setupRefresh
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet as createBottomSheetDialogSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_access.domain.entity.ParkingReservationGuestState
import com.mitanix.component_access.domain.entity.ParkingReservationType
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment.Companion.showGalleryDialog
import com.mitanix.component_invite.domain.entity.GuestStatusType
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import org.koin.android.ext.android.get
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.databinding.MainboardFragmentBinding
import com.mitanix.feature_dashboard.domain.entity.Dashboard
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel
import org.jetbrains.anko.browse
import org.jetbrains.anko.dimen
import org.jetbrains.anko.find

/**
 * Binds MainboardFragmentBinding to MainboardViewModel through the base toolbar fragment, which
 * inflates R.layout.mainboard_fragment.
 */
class MainboardFragment :
    BaseSwpToolbarFragment<MainboardFragmentBinding, MainboardViewModel>(MainboardViewModel::class, R.layout.mainboard_fragment) {

    override val analyticsScreenName: String? = null

    override val showBackButton: Boolean = false

    /**
     * Lazy because viewModel must exist before dashboardType can be read; the title is then fixed
     * for this fragment instance.
     */
    override val toolbarTitleResId: Int? by lazy {
        viewModel.dashboardType.slgTitleRes
    }

    /**
     * Falls back to true when there are no arguments or the "showToolbar" key is absent.
     */
    override val showToolbar: Boolean by lazy {
        arguments?.getBoolean("showToolbar", true) ?: true
    }

    /**
     * Passed into the adapter. onResume sets it to true, and updateTimerTask then posts false once
     * a second while the fragment stays resumed.
     */
    private val screenVisibleEvent = LiveEvent<Boolean>()

    /**
     * Lazy so the view model is only touched once the fragment is attached. The fragment field
     * keeps this instance across view recreation, while onDestroyView only detaches it from the
     * RecyclerView. The lambdas are matched to WidgetAdapter's constructor positionally, so their
     * order must follow its parameter list.
     */
    private val widgetAdapterLazy = lazy {
        WidgetAdapter(
            viewModel.widgetScrollStates,
            viewModel.dashboardType,
            { onImageTaken ->
                galleryBottomSheetDialog.show()
                // Each gallery request replaces takenImageCallback with a wrapper for that
                // widget's onImageTaken, so only the widget that asked most recently receives the
                // image.
                takenImageCallback = {
                    onImageTaken(it)
                }
            },
            { image, images ->
                showGalleryDialog(childFragmentManager, image, images)
            },
            { message -> viewModel.showSnack(message) },
            { get<DashboardNavigator>().actionFromDashboardToAmenitiesMap() },
            screenVisibleEvent,
            { email -> requireContext().sendEmailIntent(email) },
            { phoneNumber -> requireContext().makeCallIntent(phoneNumber) },
            { url -> requireContext().browse(url) },
            { invitation, transitionName, position, navigatorExtras ->
                viewModel.selectedItem = MainboardViewModel.SelectedItemContent.InvitationSelectedItem(invitation, transitionName, position, navigatorExtras)
            },
            { reservation, transitionName, position, navigatorExtras ->
                viewModel.selectedItem = MainboardViewModel.SelectedItemContent.ReservationSelectedItem(reservation, transitionName, position, navigatorExtras)
            },
            { parkingReservation, transitionName, position, navigatorExtras ->
                viewModel.selectedItem = MainboardViewModel.SelectedItemContent.ParkingReservationSelectedItem(parkingReservation, transitionName, position, navigatorExtras)
            },
            { accessCard, navigatorExtras ->
                viewModel.navigateToVirtualAccessCardDialog(accessCard, navigatorExtras)
            },
            { accessCard, navigatorExtras ->
                viewModel.navigateToPlasticAccessCardDialog(accessCard, navigatorExtras)
            },
            { accessCard ->
                viewModel.navigateToIssueCardDialog(accessCard)
            },
            {
                viewModel.navigateToLicensePlateDialog()
            },
            {
                viewModel.navigateToAddLicensePlateDialog()
            }
        )
    }

    private val widgetAdapter
        get() = widgetAdapterLazy.value

    /**
     * Replays the list layout animation on a full data change, but only when fetchingWidgetData is
     * explicitly false; a null value (not yet set) fails the comparison and skips the animation.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            if (viewModel.fetchingWidgetData.value == false) {
                binding.recyclerViewDashboard.startLayoutAnimation()
            }
        }
    }

    /**
     * Activity result launchers must be registered while the fragment is being created, which is
     * why they are field initializers rather than being created on demand.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onLocationPermissionResult(permissions)
        }

    /**
     * Only launched from requestBluetoothPermissions after the isAtLeastAndroidS check.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.S)
    private val bluetoothPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onBluetoothPermissionResult(permissions)
        }

    /**
     * Only launched on paths guarded by isAtLeastAndroidQ.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.Q)
    private val backgroundLocationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onBackgroundLocationResult(isGranted)
        }

    /**
     * Bound on first use by showSkeleton or hideSkeleton and shown at once with three placeholder
     * rows. If hideSkeleton is the first caller, the skeleton is created, shown and immediately
     * hidden.
     */
    private val skeletonViewLazy = lazy {
        Skeleton.bind(binding.recyclerViewDashboard)
            .adapter(widgetAdapter)
            .load(R.layout.dashboard_widget_item_skeleton)
            .color(R.color.color_skeleton)
            .count(3)
            .show()
    }
    private val skeletonView get() = skeletonViewLazy.value

    /**
     * Stays true until the first onResume, so only views created after that postpone their enter
     * transition.
     */
    private var firstLaunch = true

    /**
     * Lets hideSkeleton run skeletonView.hide() once per show; showSkeleton resets it.
     */
    private var skeletonHidden = false

    /**
     * Detaches the observer and the adapter before the view goes away, because the adapter
     * outlives the view in widgetAdapterLazy.
     */
    override fun onDestroyView() {
        widgetAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        binding.recyclerViewDashboard.adapter = null
        super.onDestroyView()
    }

    private val itemTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Stop a settling scroll as soon as the user touches down
            if (e.action == MotionEvent.ACTION_DOWN && rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                rv.stopScroll()
            }
            // Never intercepts, so the touch still reaches the items and the normal scroll
            // handling after a settling fling is stopped.
            return false
        }
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a return visit the shared-element enter transition is held back until the list is
        // drawn; see the doOnPreDraw below.
        if (!firstLaunch) {
            postponeEnterTransition()
        }

        // Item moves animate over 1200 ms, so reordered widgets slide slowly.
        binding.recyclerViewDashboard.itemAnimator?.moveDuration = 1200

        binding.recyclerViewDashboard.addOnItemTouchListener(itemTouchListener)
        // Registered before the adapter is set and paired with the unregister in onDestroyView, so
        // each view has exactly one registration.
        widgetAdapter.registerAdapterDataObserver(adapterDataObserver)
        binding.recyclerViewDashboard.adapter = widgetAdapter

        if (!firstLaunch) {
            binding.recyclerViewDashboard.doOnPreDraw {
                startPostponedEnterTransition()
            }
        }

        // AMENITIES and ABOUT dashboards lose their list padding unless the build is in the
        // SlGreen app family.
        if (listOf(DashboardType.AMENITIES, DashboardType.ABOUT).contains(viewModel.dashboardType) && !BuildingConfig.isSlGreenAppFamily) {
            binding.recyclerViewDashboard.setPadding(0, 0, 0, 0)
        }

        // Pull-to-refresh only asks the view model to refresh; the spinner is turned off by the
        // fetchingWidgetData observer, not here.
        binding.swipeRefreshLayout.setupRefresh { viewModel.refreshDashboard() }

        (this.view?.findViewById<View>(R.id.collapsingToolbar) as CollapsingToolbarLayout).apply {
            (layoutParams as AppBarLayout.LayoutParams).let {
                // The layout must contain R.id.collapsingToolbar as a CollapsingToolbarLayout
                // inside an AppBarLayout, because the casts above throw otherwise; reassigning
                // layoutParams makes the new dimen_92 height take effect.
                it.height = requireActivity().dimen(R.dimen.dimen_92)
                layoutParams = it
            }
        }

        // Observers are added last so the adapter and skeleton target already exist when the first
        // LiveData values arrive.
        observeDashboardData()
    }

    private fun observeDashboardData() {
        // Uses viewLifecycleOwner so observers die with the view and are added fresh on recreation
        // without duplicates.
        viewModel.dashboardItem.observe(viewLifecycleOwner, ::onDashboardChanged)

        viewModel.widgetData.observe(viewLifecycleOwner, ::onWidgetDataChanged)

        viewModel.fetchingWidgetData.observe(viewLifecycleOwner, ::onFetchingWidgetDataChanged)

        viewModel.skeletonStateVisible.observe(viewLifecycleOwner, ::onSkeletonStateVisibleChanged)

        viewModel.bottomSheetVisible.observe(viewLifecycleOwner, ::onBottomSheetVisibleChanged)

        viewModel.openLicensePlateEvent.observe(viewLifecycleOwner, ::onOpenLicensePlateEvent)

        viewModel.openLocationPermissionEvent.observe(viewLifecycleOwner, ::requestLocationPermissions)

        viewModel.openBleConnectPermissionEvent.observe(viewLifecycleOwner, ::requestBluetoothPermissions)

        viewModel.redirectToSignInEvent.observe(viewLifecycleOwner, ::redirectToSignIn)
    }

    /**
     * Every widget data emission hides the skeleton (a no-op after the first time) before
     * submitting the widgets.
     */
    private fun onWidgetDataChanged(widgetData: Map<Widget, List<WidgetContent>>) {
        hideSkeleton()
        updateWidgets(widgetData)
    }

    private fun onDashboardChanged(dashboard: Dashboard?) {
    }

    /**
     * A null value leaves the spinner unchanged.
     */
    private fun onFetchingWidgetDataChanged(fetchingWidgetData: Boolean?) {
        fetchingWidgetData?.let {
            binding.swipeRefreshLayout.isRefreshing = it
        }
    }

    /**
     * Only true acts here; the skeleton is hidden by the next widget data emission, not by a false
     * value.
     */
    private fun onSkeletonStateVisibleChanged(skeletonStateVisible: Boolean?) {
        if (skeletonStateVisible == true) {
            showSkeleton()
        }
    }

    /**
     * True builds a sheet chosen by the selectedItem type; false dismisses the current one.
     * Unmatched selections and parking types other than the two employee ones produce null, so
     * nothing is shown.
     */
    private fun onBottomSheetVisibleChanged(bottomSheetVisible: Boolean?) {
        if (bottomSheetVisible == true) {
            val bottomSheet = when (viewModel.selectedItem) {
                is MainboardViewModel.SelectedItemContent.InvitationSelectedItem -> {
                    createBottomSheet(R.layout.layout_bottom_sheet_invitation).also {
                        it.find<View>(R.id.txtEditInvitation).setOnClickListener { _ ->
                            viewModel.onEditInvitationClicked()
                        }
                        it.find<View>(R.id.txtResendInvitation).setOnClickListener {
                            viewModel.onResendInvitationClicked()
                        }
                        it.find<View>(R.id.txtShowInvitation).setOnClickListener {
                            viewModel.onShowInvitationClicked()
                        }
                        it.find<View>(R.id.txtDeleteInvitation).setOnClickListener {
                            // Deleting needs a second confirmation; the view model is only called
                            // when OK is pressed.
                            showDeleteConfirmationDialog(R.string.invitation_label_confirmDeleteReservation) {
                                viewModel.onDeleteInvitationClicked()
                            }
                        }
                        // selectedItem is a mutable property of another object, so Kotlin cannot
                        // smart-cast it and the explicit cast is repeated.
                        bindInvitationSheet(it, (viewModel.selectedItem as MainboardViewModel.SelectedItemContent.InvitationSelectedItem).invitation)
                    }
                }
                is MainboardViewModel.SelectedItemContent.ReservationSelectedItem -> {
                    createBottomSheet(R.layout.layout_bottom_sheet_reservation).also {
                        it.find<View>(R.id.txtEditReservation).setOnClickListener {
                            viewModel.onEditReservationClicked()
                        }
                        it.find<View>(R.id.txtCancelReservation).setOnClickListener {
                            showDeleteConfirmationDialog(R.string.reservation_label_confirmDelete) {
                                viewModel.onCancelReservationClicked()
                            }
                        }
                    }
                }
                is MainboardViewModel.SelectedItemContent.ParkingReservationSelectedItem -> {
                    // EMPLOYEE_SHORT_TERM gets the edit/cancel sheet, and EMPLOYEE_LONG_TERM gets
                    // the release-for-day/week sheet.
                    when ((viewModel.selectedItem as MainboardViewModel.SelectedItemContent.ParkingReservationSelectedItem).parkingReservation.reservationType) {
                        ParkingReservationType.EMPLOYEE_SHORT_TERM -> {
                            createBottomSheet(R.layout.layout_bottom_sheet_parking_reservation).also {
                                it.find<View>(R.id.txtEditParkingReservation).setOnClickListener {
                                    viewModel.onEditParkingReservationClicked()
                                }
                                it.find<View>(R.id.txtCancelParkingReservation).setOnClickListener {
                                    showDeleteConfirmationDialog(R.string.parking_reservation_label_confirmDelete) {
                                        viewModel.onCancelParkingReservationClicked()
                                    }
                                }
                                bindParkingReservationSheet(it, (viewModel.selectedItem as MainboardViewModel.SelectedItemContent.ParkingReservationSelectedItem).parkingReservation)
                            }
                        }
                        ParkingReservationType.EMPLOYEE_LONG_TERM -> {
                            createBottomSheet(R.layout.layout_bottom_sheet_parking_release).also {
                                it.find<View>(R.id.txtReleaseParkingReservationForDay).setOnClickListener {
                                    // Here "it" is the clicked release view, which shadows the
                                    // sheet from also.
                                    confirmReleaseForDay(it)
                                }
                                it.find<View>(R.id.txtReleaseParkingReservationForWeek).setOnClickListener {
                                    confirmReleaseForWeek(it)
                                }
                                bindParkingReleaseSheet(it, (viewModel.selectedItem as MainboardViewModel.SelectedItemContent.ParkingReservationSelectedItem).parkingReservation)
                            }
                        }
                        else -> null
                    }
                }
                else -> null
            }
            if (bottomSheet != null) {
                bottomSheet.show()
            }
            // Kept so a later false value from bottomSheetVisible can dismiss it; a null result
            // clears the reference.
            bottomSheetDialog = bottomSheet
        } else {
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        }
    }

    /**
     * Inflates with no parent and wraps the view in a dialog. Every sheet layout must contain
     * btnCloseBottomSheet, which asks the view model to hide the sheet; the dismissal then comes
     * back through bottomSheetVisible.
     */
    private fun createBottomSheet(layoutRes: Int): BottomSheetDialog {
        val layoutView = layoutInflater.inflate(layoutRes, null)
        val bottomSheet = requireActivity().createBottomSheetDialogSheet(layoutView)
        bottomSheet.find<View>(R.id.btnCloseBottomSheet)
            .setOnClickListener { viewModel.onHideBottomSheet() }
        return bottomSheet
    }

    private fun bindInvitationSheet(bottomSheet: BottomSheetDialog, invitation: Invitation) {
        // True whenever the invitation has an interval with an end; it enables edit, resend and
        // delete. With no dateInterval, all three are disabled, though delete stays visible.
        val isBefore = invitation.dateInterval?.end != null

        val txtEditInvitation = bottomSheet.findViewById<View>(R.id.txtEditInvitation) as? TextView
        val txtResendInvitation = bottomSheet.findViewById<View>(R.id.txtResendInvitation) as? TextView
        val txtDeleteInvitation = bottomSheet.findViewById<View>(R.id.txtDeleteInvitation) as? TextView

        listOf(txtEditInvitation, txtResendInvitation, txtDeleteInvitation).forEach {
            it?.apply {
                isEnabled = isBefore
                isClickable = isBefore
                isFocusable = isBefore
            }
        }

        // Only the first guest's status counts, and SCHEDULED is assumed when the guest list is
        // null or empty.
        val guestStatus = invitation.guests?.firstOrNull()?.status ?: GuestStatusType.SCHEDULED

        txtEditInvitation?.let {
            // Edit shows only for a single-day pass with a scheduled guest whose interval ends in
            // the future. For example, a scheduled single-day invitation ending tomorrow is shown,
            // while the same one with a checked-in guest is hidden.
            val editable = invitation.dateInterval != null && !invitation.dateInterval!!.isMultiDayPass() && guestStatus == GuestStatusType.SCHEDULED
            it.setVisibleOrGone(editable && (invitation.dateInterval?.end?.isAfterNow ?: true))
        }

        // Resend and Show are mutually exclusive: Resend for SCHEDULED, Show for every other
        // status.
        txtResendInvitation?.setVisibleOrGone(guestStatus == GuestStatusType.SCHEDULED)

        (bottomSheet.findViewById<View>(R.id.txtShowInvitation) as? TextView)?.setVisibleOrGone(guestStatus != GuestStatusType.SCHEDULED)

        // Delete is always made visible when present, but whether it can be clicked still follows
        // isBefore.
        txtDeleteInvitation?.setVisible()
    }

    private fun confirmReleaseForDay(view: View) {
        requireActivity().createBottomSheetDialog(
            getString(R.string.parking_reservation_label_confirmReleaseForDay),
            null,
            true,
            -111,
            Triple(getString(R.string.global_action_ok), R.drawable.ic_check) {
                // false selects a one-day release; the week variant passes true.
                viewModel.onReleaseParkingReservationClicked(false)
            },
            Triple(getString(R.string.global_action_no), R.drawable.ic_close) {}
        ).show()
    }

    private fun confirmReleaseForWeek(view: View) {
        requireActivity().createBottomSheetDialog(
            getString(R.string.parking_reservation_label_confirmReleaseForWeek),
            null,
            true,
            -111,
            Triple(getString(R.string.global_action_ok), R.drawable.ic_check) {
                viewModel.onReleaseParkingReservationClicked(true)
            },
            Triple(getString(R.string.global_action_no), R.drawable.ic_close) {}
        ).show()
    }

    private fun bindParkingReleaseSheet(bottomSheet: BottomSheetDialog, reservation: ParkingReservation) {
        // Release actions become usable only once the reservation's start time has passed.
        val enabled = reservation.start.isBeforeNow

        val txtReleaseParkingReservationForDay =
            bottomSheet.findViewById<View>(R.id.txtReleaseParkingReservationForDay) as? TextView
        val txtReleaseParkingReservationForWeek =
            bottomSheet.findViewById<View>(R.id.txtReleaseParkingReservationForWeek) as? TextView

        listOf(txtReleaseParkingReservationForDay, txtReleaseParkingReservationForWeek).forEach {
            it?.apply {
                isEnabled = enabled
                isClickable = enabled
                isFocusable = enabled
            }
        }
    }

    private fun bindParkingReservationSheet(bottomSheet: BottomSheetDialog, reservation: ParkingReservation) {
        // Edit and cancel are disabled once the guest state is INSIDE or OUT; any other state,
        // including null, leaves them enabled.
        val enabled = !listOf(ParkingReservationGuestState.INSIDE, ParkingReservationGuestState.OUT).contains(reservation.guestState)

        val txtEditParkingReservation =
            bottomSheet.findViewById<View>(R.id.txtEditParkingReservation) as? TextView
        val txtCancelParkingReservation =
            bottomSheet.findViewById<View>(R.id.txtCancelParkingReservation) as? TextView

        listOf(txtEditParkingReservation, txtCancelParkingReservation).forEach {
            it?.apply {
                isEnabled = enabled
                isClickable = enabled
                isFocusable = enabled
            }
        }
    }

    private fun updateWidgets(widgetData: Map<Widget, List<WidgetContent>>) {
        // Uses 0L when no signed-in user is loaded.
        widgetAdapter.signedUserBuildingId = viewModel.user.value?.buildingId ?: 0L

        // scroll to the top of recyclerview if message widget was added
        if (widgetAdapter.currentList.firstOrNull { it.first.name == WidgetTypeJson.MESSAGE } == null &&
            widgetData.toList().firstOrNull { it.first.name == WidgetTypeJson.MESSAGE } != null)
        {
            // Posted so the scroll runs after this method returns instead of before the new list
            // is submitted below.
            binding.recyclerViewDashboard.post {
                scrollToTop()
            }
        }

        // Each map entry becomes a (Widget, contents) pair, in the map's own iteration order.
        widgetAdapter.submitList(widgetData.map { it.toPair() })
    }

    /**
     * The event payload is ignored; any emission opens the add-license-plate dialog.
     */
    private fun onOpenLicensePlateEvent(event: Any?) {
        viewModel.navigateToAddLicensePlateDialog()
    }

    private fun hideSkeleton() {
        if (!skeletonHidden) {
            skeletonView.hide()
            skeletonHidden = true
        }
    }

    /**
     * Only the fine-location result is reported to the view model; coarse is used only to decide
     * whether to chain the background request. On Android Q and later, either grant leads straight
     * to the background-location prompt.
     */
    private fun onLocationPermissionResult(permissions: Map<String, Boolean>) {
        val coarseLocationGranted =
            AccessMessageRepository.checkGrantedPermission(permissions, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fineLocationGranted =
            AccessMessageRepository.checkGrantedPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION)

        viewModel.permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, fineLocationGranted)

        if (isAtLeastAndroidQ() && (coarseLocationGranted || fineLocationGranted)) {
            backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    private fun onBackgroundLocationResult(backgroundLocationGranted: Boolean) {
        viewModel.permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION, backgroundLocationGranted)
    }

    /**
     * Three Bluetooth permissions are requested, but only BLUETOOTH_CONNECT is reported back.
     */
    private fun onBluetoothPermissionResult(permissions: Map<String, Boolean>) {
        val bluetoothConnectGranted = AccessMessageRepository.checkGrantedPermission(permissions, Manifest.permission.BLUETOOTH_CONNECT)
        viewModel.permissionGranted(Manifest.permission.BLUETOOTH_CONNECT, bluetoothConnectGranted)
    }

    /**
     * On Android Q and later, when background location is required and coarse or fine is already
     * granted, it skips to the background prompt; otherwise it asks for coarse and fine first.
     * Below Q, only coarse is requested, and nothing chains to background because of the same
     * version check in onLocationPermissionResult.
     */
    private fun requestLocationPermissions(event: Any?) {
        if (isAtLeastAndroidQ() && viewModel.isBleBackgroundLocationPermissionRequired) {
            when {
                requireContext().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ->
                    backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

                requireContext().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) ->
                    backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

                else -> {
                    locationPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        )
                    )
                }
            }
        } else {
            locationPermissionLauncher.launch(
                if (isAtLeastAndroidQ()) {
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                } else {
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
            )
        }
    }

    /**
     * Below Android S nothing is requested and no result is reported to the view model.
     */
    private fun requestBluetoothPermissions(event: Any?) {
        if (isAtLeastAndroidS()) {
            bluetoothPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
            )
        }
    }

    /**
     * Requires the hosting activity to be a BaseActivity; otherwise the cast throws.
     */
    private fun redirectToSignIn(event: Any?) {
        (requireActivity() as BaseActivity).navigateToSignIn()
    }

    private fun scrollToTop() {
        binding.recyclerViewDashboard.smoothScrollToPosition(0)
    }

    /**
     * Bound to the main looper, so updateTimerTask runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val updateTimerTask = object : Runnable {
        override fun run() {
            screenVisibleEvent.postValue(false)
            // Reschedules itself every 1000 ms until onPause removes it.
            handler.postDelayed(this, 1000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback ends the self-repeating loop; onResume starts it again.
        handler.removeCallbacks(updateTimerTask)
    }

    override fun onResume() {
        super.onResume()
        // From here on, new views of this fragment postpone their enter transition.
        firstLaunch = false
        // Set synchronously to true, then the posted task almost at once posts false and repeats
        // false at about 1 s, 2 s and so on.
        screenVisibleEvent.value = true
        handler.post(updateTimerTask)
    }

    private fun showSkeleton() {
        // Clearing the flag lets the next widget data emission hide the skeleton again.
        skeletonHidden = false
        skeletonView.show()
    }

    /**
     * Shared confirmation sheet with the delete animation: OK runs the callback, and No only
     * closes the sheet.
     */
    private fun showDeleteConfirmationDialog(
        dialogTitleResId: Int,
        confirmationActionCallback: () -> Unit
    ) {
        requireActivity().createBottomSheetDialog(
            getString(dialogTitleResId),
            null,
            true,
            R.raw.lottie_delete_anim,
            Triple(getString(R.string.global_action_ok), R.drawable.ic_delete, confirmationActionCallback),
            Triple(getString(R.string.global_action_no), R.drawable.ic_close) {}
        ).show()
    }
}
