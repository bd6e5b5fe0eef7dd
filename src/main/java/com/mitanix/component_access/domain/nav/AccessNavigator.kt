/*
 * Declares navigation actions as one interface, so callers ask for a screen change without knowing
 * how it is carried out; each implementation supplies the transitions.
 */
package com.mitanix.component_access.domain.nav

import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.domain.entity.ParkingReservation
import eu.dralania.sharryaccess.domain.entity.CardProvider

interface AccessNavigator {

    fun actionFromAccessToSettingsCardDialog(
        accessCardProvider: CardProvider,
        backgroundLocationPermissionRequired: Boolean
    )

    fun actionFromParkingReservationToParkingReservationFinished()

    /**
     * Accepts a null reservation; how that case is handled is left to the implementation.
     */
    fun actionFromMyParkingReservationListToParkingReservation(
        parkingReservation: ParkingReservation?
    )

    fun actionFromAccessToAddLicensePlateDialog(licensePlate: LicensePlate?)

    fun actionFromParkingReservationFinishedToMyParkingInvitations()
}
