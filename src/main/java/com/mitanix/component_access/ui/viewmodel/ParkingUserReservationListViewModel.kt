/*
 * Drives the user's list of parking reservations, taking loading and swipe refresh from the base
 * list view model over the injected list repository. A tapped row is stored in selectedItem while
 * a bottom sheet offers edit or cancel. Cancel runs the delete use case with the signed-in user's
 * uuid; success refreshes the list and failures show a snack. Both sheet actions and each resume
 * hide the sheet, which clears selectedItem, so the actions only work after onItemClick.
 */
package com.mitanix.component_access.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.base.data.extension.safeLet
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.SelectedItem
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.ParkingUserReservationListRepository
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_access.domain.nav.AccessNavigator
import com.mitanix.component_access.domain.usecase.DeleteParkingReservationUseCase
import org.koin.core.component.inject

class ParkingUserReservationListViewModel : BaseSwpListFragmentViewModel<ParkingUserReservationListRepository>() {

    override val analyticsEventName = "ContentParking"
    override val analyticsContext = "parking"
    override val actionNameLoadMore: String? = null
    override val actionNameRefreshSwiped: String = "RefreshSwiped"

    companion object {
        /**
         * Adds the tapped reservation to the list name, position and navigator extras kept by
         * SelectedItem.
         */
        class InvitationSelectedItem(
            val parkingReservation: ParkingReservation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) : SelectedItem(listName, position, extras)
    }

    private val accessNavigator by inject<AccessNavigator>()
    private val signedInUserRepository by inject<SignedInUserRepository>()
    override val listRepository by inject<ParkingUserReservationListRepository>()
    private val deleteParkingReservationUseCase by inject<DeleteParkingReservationUseCase>()
    var selectedItem: InvitationSelectedItem? = null

    init {
        // A blocking progress indicator stays up while a delete is in progress.
        setBlockingProgressLiveData(deleteParkingReservationUseCase.inProgress)
    }

    fun onCreateParkingReservationClicked() {
        accessNavigator.actionFromMyParkingReservationListToParkingReservation(null)
    }

    fun onCancelParkingReservationClicked() {
        // The delete starts only when there is both a signed-in user uuid and a selection;
        // otherwise the sheet is just hidden.
        safeLet(
            signedInUserRepository.signedUserUuid, selectedItem?.parkingReservation
        ) { userUuid, parkingReservation ->
            deleteParkingReservationUseCase.launch(
                DeleteParkingReservationUseCase.Input(userUuid, parkingReservation.uuid)
            ) {
                when (it) {
                    is DeleteParkingReservationUseCase.Result.Success -> pullToRefresh()
                    is DeleteParkingReservationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    is DeleteParkingReservationUseCase.Result.Error -> {
                        // An error without a message shows no snack.
                        it.exception.message?.let { error -> showSnack(error) }
                    }
                }
            }
        }
        // Clearing the selection right after launching is harmless, because the lambda has already
        // captured the reservation.
        onHideBottomSheet()
    }

    fun onEditParkingReservationClicked() {
        selectedItem?.let {
            accessNavigator.actionFromMyParkingReservationListToParkingReservation(it.parkingReservation)
        }
        onHideBottomSheet()
    }

    /**
     * The selection is dropped before the base class hides the sheet, so a later action cannot use
     * a stale row.
     */
    override fun onHideBottomSheet() {
        selectedItem = null
        super.onHideBottomSheet()
    }

    fun onItemClick(
        parkingReservation: ParkingReservation,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // The selection is stored before the sheet is shown, because the sheet's actions read it.
        selectedItem = InvitationSelectedItem(parkingReservation, listName, position, extras)
        onShowBottomSheet()
    }

    /**
     * Returning to the screen, for example from the edit screen, closes any open sheet and forgets
     * the old selection.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onHideBottomSheet()
    }
}
