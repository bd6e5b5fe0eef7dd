/*
 * Drives a list of the user's reservations in which tapping a row opens a bottom sheet of actions
 * for that reservation. onItemClick stores the tapped reservation in selectedItem and shows the
 * sheet. The edit and cancel handlers read that selection, so they depend on onItemClick having
 * run first, and hiding the sheet always clears it. Editing navigates with ids and JSON-converted
 * frames; cancelling runs the delete use case and refreshes the list on success.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.domain.entity.SelectedItem
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_reservation.data.mapper.ReservationFrameJsonMapper
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.feature_profile.ui.ProfileNavigator
import org.koin.core.component.inject

class MyReservationListViewModel :
    BaseSwpListFragmentViewModel<MyReservationListRepository>() {

    companion object {
        /**
         * Bundles the tapped reservation with the list name, position and navigation extras that
         * SelectedItem keeps, so the edit screen opens with the same list context.
         */
        class ReservationSelectedItem(
            val reservation: Reservation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
        ) : SelectedItem(
            listName,
            position,
            extras
        )
    }

    override val analyticsEventName: String get() = "ContentEvents"
    override val analyticsContext: String get() = "reservation"

    override val actionNameLoadMore: String? get() = null
    override val actionNameRefreshSwiped: String get() = "RefreshSwiped"

    /**
     * Set only by onItemClick and cleared by onHideBottomSheet; null means no sheet action
     * applies.
     */
    private var selectedItem: ReservationSelectedItem? = null

    private val profileNavigator: ProfileNavigator by inject()
    private val myReservationListRepository: MyReservationListRepository by inject()
    private val deleteReservationUseCase: DeleteReservationUseCase by inject()

    init {
        // Ties the blocking progress indicator to the delete use case, so the screen is blocked
        // while a cancellation runs.
        setBlockingProgressLiveData(deleteReservationUseCase.inProgress)
    }

    override val listRepository: MyReservationListRepository get() {
        return myReservationListRepository
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Returning to the screen always closes the sheet and drops any stale selection.
        onHideBottomSheet()
    }

    fun onCreateReservationClicked() {
        profileNavigator.actionFromMyReservationListToProductList()
    }

    fun onItemClick(
        reservation: Reservation,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        selectedItem = ReservationSelectedItem(reservation, listName, position, extras)
        super.onShowBottomSheet()
    }

    override fun onHideBottomSheet() {
        selectedItem = null
        super.onHideBottomSheet()
    }

    fun onEditReservationClicked() {
        selectedItem?.let { item ->
            profileNavigator.actionFromMyReservationListToEditReservation(
                productReservationId = item.reservation.reservationsProduct?.id ?: 0L,
                reservationId = item.reservation.id,
                reservationFramesJsons = item.reservation.reservationsFrames.map {
                    // Each frame passes through both mappers in turn, giving an array with one
                    // entry per frame.
                    ReservationFrameMapper.toJson(
                        it
                    )
                }.map {
                    ReservationFrameJsonMapper.toJson(
                        it
                    )
                }.toTypedArray(),
                listName = item.listName,
                position = item.position,
                extras = item.extras
            )
        }

        // Runs even when there was no selection, so the sheet always closes.
        onHideBottomSheet()
    }

    fun onCancelReservationClicked() {
        selectedItem?.let { item ->
            item.reservation?.let { reservation ->
                deleteReservationUseCase.launch(DeleteReservationUseCase.Input(reservation.id)) { result ->

                    when (result) {
                        is DeleteReservationUseCase.Result.Success -> {
                            // Reloads the list so the deleted reservation disappears.
                            this.pullToRefresh()
                        }
                        is DeleteReservationUseCase.Result.ConnectionFailed -> showSnack(
                            com.mitanix.component_access.R.string.global_error_connectionError
                        )
                        is DeleteReservationUseCase.Result.Error -> {
                            // An error without a message shows nothing, and any other result type
                            // is ignored.
                            result.exception.message?.let { message ->
                                showSnack(message)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        // Runs right after the delete is launched, not when it finishes; the callback uses only
        // the reservation it already captured, so clearing the selection does not affect it.
        onHideBottomSheet()
    }
}
