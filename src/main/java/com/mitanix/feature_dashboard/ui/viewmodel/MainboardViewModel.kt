/*
 * Backs a dashboard screen whose kind comes from the fragment arguments, and acts on whichever
 * invitation, reservation or parking reservation the user picked from it. Dashboard data flows
 * from DashboardRepository through dashboardItem, which also hands its widgets to
 * DashboardWidgetRepository; the two repositories' fetching flags are merged into progress and
 * skeleton LiveData. Lifecycle callbacks drive loading: onCreate refreshes the dashboard, and
 * onResume/onPause attach and detach the widget repository's sources. Setting selectedItem opens a
 * bottom sheet, and each action reads that item, launches a use case or navigates, then hides the
 * sheet, which clears the item again.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.device.extension.uiWork
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.SelectedItem
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_access.domain.usecase.DeleteParkingReservationUseCase
import com.mitanix.component_access.domain.usecase.ReleaseParkingReservationUseCase
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_invite.domain.usecase.DeleteInvitationUseCase
import com.mitanix.component_invite.domain.usecase.ResendInvitationUseCase
import com.mitanix.component_reservation.data.mapper.ReservationFrameJsonMapper
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import com.mitanix.feature_dashboard.data.repository.DashboardWidgetRepository
import com.mitanix.feature_dashboard.domain.entity.Dashboard
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.domain.usecase.UpdateUserUseCase
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.CardProvider
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class MainboardViewModel(arguments: Bundle) : BaseSwpFragmentViewModel() {
    /**
     * The constructor is private, so only the three nested classes below can extend this type, and
     * each one carries exactly one kind of dashboard entry next to the list position and
     * transition extras taken from SelectedItem.
     */
    abstract class SelectedItemContent private constructor(
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) : SelectedItem(listName, position, extras) {
        class InvitationSelectedItem(
            val invitation: Invitation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) : SelectedItemContent(listName, position, extras)

        class ReservationSelectedItem(
            val reservation: Reservation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) : SelectedItemContent(listName, position, extras)

        class ParkingReservationSelectedItem(
            val parkingReservation: ParkingReservation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) : SelectedItemContent(listName, position, extras)
    }

    override val analyticsEventName: String? = null

    /**
     * Held by the view model, so entries outlive any single view that observes it; nothing in this
     * class reads or writes the map.
     */
    val widgetScrollStates = mutableMapOf<String, Parcelable>()

    /**
     * A bundle without the "dashboardType" key, or holding a value of another type, falls back to
     * MAINBOARD. This must stay declared above the repositories, because their injection parameter
     * reads it and dashboardItem touches dashboardRepository during construction.
     */
    val dashboardType: DashboardType = arguments.getSerializable("dashboardType") as? DashboardType ?: DashboardType.MAINBOARD
    private val dashboardRepository: DashboardRepository by inject { parametersOf(dashboardType) }
    private val dashboardWidgetRepository: DashboardWidgetRepository by inject { parametersOf(dashboardType) }
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val dashboardNavigator: DashboardNavigator by inject()
    private val deleteInvitationUseCase: DeleteInvitationUseCase by inject()
    private val resendInvitationUseCase: ResendInvitationUseCase by inject()
    private val deleteReservationUseCase: DeleteReservationUseCase by inject()
    private val deleteParkingReservationUseCase: DeleteParkingReservationUseCase by inject()
    private val releaseParkingReservationUseCase: ReleaseParkingReservationUseCase by inject()
    private val invitationRepository: InvitationRepository by inject()
    private val accessMessageRepository : AccessMessageRepository by inject()
    private val updateUserUseCase: UpdateUserUseCase by inject()

    /**
     * The widget hand-off is a side effect of the mapping, so it runs only while dashboardItem has
     * an active observer, once per emitted dashboard; a null dashboard or null widget list skips
     * it and is passed on unchanged.
     */
    val dashboardItem: LiveData<Dashboard> = Transformations.map(dashboardRepository.entity) { dashboard ->
        dashboard?.widgets?.let { widgets -> dashboardWidgetRepository.updateWidgets(widgets) }
        dashboard
    }

    /**
     * True when either repository is fetching; a null flag counts as false, so fetching = true
     * with widget flag null gives true, and both null gives false. postValue delivers the result
     * asynchronously on the main thread.
     */
    val fetchingWidgetData = MediatorLiveData<Boolean>().apply {
        fun updateValue() {
            this.postValue(dashboardRepository.fetching.value == true || dashboardWidgetRepository.fetchingWidgetData.value == true)
        }

        addSource(dashboardRepository.fetching) { updateValue() }
        addSource(dashboardWidgetRepository.fetchingWidgetData) { updateValue() }
    }

    /**
     * Same merge as fetchingWidgetData, but uses the first-time fetch flag, so later refreshes of
     * the dashboard alone do not bring the skeleton back.
     */
    val skeletonStateVisible = MediatorLiveData<Boolean>().apply {
        fun updateValue() {
            this.postValue(dashboardRepository.fetchingFirstTime.value == true || dashboardWidgetRepository.fetchingWidgetData.value == true)
        }

        addSource(dashboardRepository.fetchingFirstTime) { updateValue() }
        addSource(dashboardWidgetRepository.fetchingWidgetData) { updateValue() }
    }

    val widgetData = dashboardWidgetRepository.entity

    val user = signedInUserRepository.entity

    /**
     * These events are the repository's own objects, exposed without copying, so observers here
     * see the same emissions as any other observer of AccessMessageRepository.
     */
    val openLicensePlateEvent = accessMessageRepository.openLicensePlateEvent

    val openLocationPermissionEvent = accessMessageRepository.openLocationPermissionEvent

    val openBleConnectPermissionEvent = accessMessageRepository.openBleConnectPermissionEvent

    val redirectToSignInEvent = accessMessageRepository.redirectToSignInEvent

    /**
     * Posts the name/result pair to the app-wide state, so it can be called from any thread; the
     * pair arrives on the main thread later.
     */
    fun permissionGranted(permissionName: String, permissionGranted: Boolean) {
        appStateRepository.permissionGranted.postValue(permissionName to permissionGranted)
    }

    /**
     * Read from the repository on every access, never cached in this class.
     */
    val isBleBackgroundLocationPermissionRequired: Boolean
        get() = accessMessageRepository.isBleBackgroundLocationPermissionRequired

    init {
        // The blocking progress combines four use-case progress flags with the card revoking
        // state, mapped to true only for the Started state.
        setBlockingProgressLiveData(resendInvitationUseCase.inProgress, deleteInvitationUseCase.inProgress, deleteReservationUseCase.inProgress, deleteParkingReservationUseCase.inProgress, Transformations.map(DralaniaAccess.isCardRevoking()) {
            it is DralaniaAccess.CardRevokingState.Started
        })
    }

    /**
     * Runs once per lifecycle creation, so the first dashboard load starts here rather than in the
     * constructor.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        refreshDashboard()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Paired with clearSources in onPause; the two must stay balanced so sources are attached
        // only while the owner is resumed.
        dashboardWidgetRepository.setupSources(owner)

        // Called on every resume, not just the first.
        accessMessageRepository.autoFetch()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        dashboardWidgetRepository.clearSources(owner)
    }

    //region actions
    fun refreshDashboard() {
        // Example: a signed-in user on PROFILE takes the first branch; a signed-out user on
        // MAINBOARD, or anyone on another dashboard type, fetches straight away.
        val isAuthorized = appStateRepository.appState.authState.isSignedIn()
        val isMainBoardDashboard = listOf(DashboardType.MAINBOARD, DashboardType.PROFILE).contains(dashboardType)
        if (isAuthorized && isMainBoardDashboard) {
            // Refresh the signed-in user before fetching the dashboard
            updateUserUseCase.launch(null) {
                // Passed as the launch callback, so the fetch starts only once the user update
                // reports back, and its result argument is ignored.
                dashboardRepository.autoFetch()
            }
        }
        else {
            dashboardRepository.autoFetch()
        }
    }

    var selectedItem: SelectedItemContent? = null
        set(value) {
            field = value
            // Only a non-null value opens the sheet; assigning null, as onHideBottomSheet does,
            // just clears the field.
            if (value != null) super.onShowBottomSheet()
        }

    /**
     * Clears the item before delegating, so after any action below has hidden the sheet, later
     * reads of selectedItem see null.
     */
    override fun onHideBottomSheet() {
        selectedItem = null
        super.onHideBottomSheet()
    }

    fun onCancelParkingReservationClicked() {
        val signedUserUuid = signedInUserRepository.signedUserUuid
        // Null when nothing is selected or the selection is not a parking reservation.
        val selectedItem = (selectedItem as? SelectedItemContent.ParkingReservationSelectedItem)?.parkingReservation
        // The second lambda parameter holds the ParkingReservation itself, and its uuid is read
        // when the input is built, before the sheet is hidden below.
        safeLet(signedUserUuid, selectedItem) { userUuid, parkingReservationUuid ->
            deleteParkingReservationUseCase.launch(DeleteParkingReservationUseCase.Input(userUuid, parkingReservationUuid.uuid)) {
                // Success refreshes the dashboard so the removed entry disappears; a connection
                // failure shows a fixed string, and an error shows its exception message only when
                // that message is non-null.
                when (it) {
                    is DeleteParkingReservationUseCase.Result.Success -> uiWork { refreshDashboard() }
                    is DeleteParkingReservationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    is DeleteParkingReservationUseCase.Result.Error -> it.exception.message?.let { showSnack(it) }
                }
            }
        }
        // Runs right after the launch, without waiting for the result, and also when no parking
        // reservation was selected.
        onHideBottomSheet()
    }

    fun onReleaseParkingReservationClicked(releaseForWeek: Boolean) {
        val signedUserUuid = signedInUserRepository.signedUserUuid
        val selectedItem = (selectedItem as? SelectedItemContent.ParkingReservationSelectedItem)?.parkingReservation
        safeLet(signedUserUuid, selectedItem) { userUuid, parkingReservationUuid ->
            releaseParkingReservationUseCase.launch(ReleaseParkingReservationUseCase.Input(userUuid, parkingReservationUuid.uuid, releaseForWeek)) {
                when (it) {
                    is ReleaseParkingReservationUseCase.Result.Success -> uiWork { refreshDashboard() }
                    is ReleaseParkingReservationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    is ReleaseParkingReservationUseCase.Result.Error -> it.exception.message?.let { showSnack(it) }
                }
            }
        }
        onHideBottomSheet()
    }

    fun onCancelReservationClicked() {
        (selectedItem as? SelectedItemContent.ReservationSelectedItem)?.reservation?.let { reservationToCancel ->
            deleteReservationUseCase.launch(DeleteReservationUseCase.Input(reservationToCancel.id)) {
                when (it) {
                    is DeleteReservationUseCase.Result.Success -> uiWork { refreshDashboard() }
                    is DeleteReservationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    is DeleteReservationUseCase.Result.Error -> it.exception.message?.let { showSnack(it) }
                }
            }
        }
        onHideBottomSheet()
    }

    fun onDeleteInvitationClicked() {
        // The selection is read here, before onHideBottomSheet clears it; a missing invitation or
        // null id yields 0 as the input id.
        deleteInvitationUseCase.launch(DeleteInvitationUseCase.Input((selectedItem as? SelectedItemContent.InvitationSelectedItem)?.invitation?.id ?: 0)) {
            when (it) {
                is DeleteInvitationUseCase.Result.Success -> uiWork { refreshDashboard() }
                is DeleteInvitationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                is DeleteInvitationUseCase.Result.Error -> it.exception.message?.let { showSnack(it) }
            }
        }
        onHideBottomSheet()
    }

    fun onResendInvitationClicked() {
        (selectedItem as? SelectedItemContent.InvitationSelectedItem)?.invitation?.let { invitation ->
            invitationRepository.clearData()
            invitationRepository.bindEditedInvitation(invitation)
            resendInvitationUseCase.launch(ResendInvitationUseCase.Input((selectedItem as? SelectedItemContent.InvitationSelectedItem)?.invitation?.id ?: 0)) {
                // Only success navigates, to the invite-finished screen; failures stay on the
                // dashboard with a snackbar.
                when (it) {
                    is ResendInvitationUseCase.Result.Success -> dashboardNavigator.actionFromDashboardToInviteFinished()
                    is ResendInvitationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    is ResendInvitationUseCase.Result.Error -> it.exception.message?.let { showSnack(it) }
                }
            }
            // Inside the let, so the sheet stays open when the selection is not an invitation.
            onHideBottomSheet()
        }
    }

    fun onEditReservationClicked() {
        (selectedItem as? SelectedItemContent.ReservationSelectedItem)?.reservation?.let { selectedItemReservation ->
            dashboardNavigator.actionFromDashboardToEditReservation(
                selectedItemReservation.reservationsProduct?.id ?: 0,
                selectedItemReservation.id,
                selectedItemReservation.reservationsFrames.map { ReservationFrameMapper.toJson(it) }.map { ReservationFrameJsonMapper.toJson(it) }.toTypedArray(),
                null,
                0,
                null
            )
        }
        onHideBottomSheet()
    }

    fun onEditParkingReservationClicked() {
        (selectedItem as? SelectedItemContent.ParkingReservationSelectedItem)?.parkingReservation?.let { parkingReservation ->
            dashboardNavigator.actionFromDashboardToEditParkingReservation(
                parkingReservation,
                null,
                0,
                null
            )
        }
        onHideBottomSheet()
    }

    /**
     * Differs from onShowInvitationClicked only in isShowInviteMode; an invitation with a null id
     * navigates nowhere, but the sheet is still hidden.
     */
    fun onEditInvitationClicked() {
        (selectedItem as? SelectedItemContent.InvitationSelectedItem)?.invitation?.let { selectedItemInvitation ->
            selectedItemInvitation.id?.let { selectedItemInvitationId ->
                dashboardNavigator.actionFromDashboardToInvitationDetail(
                    selectedItemInvitationId = selectedItemInvitationId,
                    sharedItemListName = selectedItem?.listName,
                    selectedItemPosition = selectedItem?.position ?: 0,
                    isShowInviteMode = false,
                    extras = selectedItem?.extras,
                )
            }
        }
        onHideBottomSheet()
    }

    fun onShowInvitationClicked() {
        (selectedItem as? SelectedItemContent.InvitationSelectedItem)?.invitation?.let { selectedItemInvitation ->
            selectedItemInvitation.id?.let { selectedItemInvitationId ->
                dashboardNavigator.actionFromDashboardToInvitationDetail(
                    selectedItemInvitationId = selectedItemInvitationId,
                    sharedItemListName = selectedItem?.listName,
                    selectedItemPosition = selectedItem?.position ?: 0,
                    isShowInviteMode = true,
                    extras = selectedItem?.extras,
                )
            }
        }
        onHideBottomSheet()
    }

    /**
     * These helpers forward straight to DashboardNavigator and leave the bottom sheet and
     * selectedItem untouched.
     */
    fun navigateToPlasticAccessCardDialog(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {
        dashboardNavigator.actionFromDashboardToPlasticAccessCardDialog(accessCardProvider, extras = extras)
    }

    fun navigateToVirtualAccessCardDialog(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {
        dashboardNavigator.actionFromDashboardToVirtualAccessCardDialog(accessCardProvider, extras = extras)
    }

    fun navigateToIssueCardDialog(accessCardProvider: CardProvider) {
        dashboardNavigator.actionFromDashboardToIssueCardDialog(accessCardProvider)
    }

    fun navigateToAddLicensePlateDialog() {
        dashboardNavigator.actionFromDashboardToAddLicensePlateDialog()
    }

    fun navigateToLicensePlateDialog() {
        dashboardNavigator.actionFromDashboardToLicensePlateDialog()
    }
    //endregion
}
