/*
 * Backs the screen shown once a parking reservation is finished, and its one action sends the user
 * on to their parking invitations through AccessNavigator. Koin's inject delegates are lazy, so
 * each dependency is resolved on first use.
 */
package com.mitanix.component_access.ui.viewmodel

import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.repository.ParkingReservationRepository
import com.mitanix.component_access.domain.nav.AccessNavigator
import com.mitanix.component_access.domain.usecase.CreateParkingReservationUseCase
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ParkingReservationFinishedViewModel : BaseFragmentViewModel() {

    private val accessNavigator by inject<AccessNavigator>()
    private val createParkingReservationUseCase by inject<CreateParkingReservationUseCase>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    // The repository is created for the signed-in user's company
    private val parkingReservationRepository by inject<ParkingReservationRepository> {
        // The uuid is null when no signed-in user entity or company is present, and it is read
        // only on first access of the property, not at construction.
        parametersOf(
            signedInUserRepository.entity.value?.company?.uuid
        )
    }


    /**
     * Navigates from the finished screen to the list of the user's parking invitations.
     */
    fun onClickFinishedParkingReservation() {
        accessNavigator.actionFromParkingReservationFinishedToMyParkingInvitations()
    }
}
