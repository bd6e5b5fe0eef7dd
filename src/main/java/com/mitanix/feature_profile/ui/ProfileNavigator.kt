/*
 * Declares the navigation actions that the profile screens request; an implementing class decides
 * the destinations and how the arguments travel.
 */
package com.mitanix.feature_profile.ui

import androidx.navigation.fragment.FragmentNavigator

interface ProfileNavigator {
    fun actionFromProfileToNeighbourDetail(companyId: Long)
    /**
     * Reservation frame JSON strings, list name and extras are nullable, so callers may leave them
     * out.
     */
    fun actionFromMyReservationListToEditReservation(
            productReservationId: Long,
            reservationId: Long,
            reservationFramesJsons: Array<String>?,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
    )

    fun actionFromMyReservationListToProductList()
    fun actionFromMyInvitationListToCreateInvitation()

    /**
     * Takes the same list name, position and extras as the reservation edit action, plus a
     * show-only flag.
     */
    fun actionFromMyInvitationListToInvitationDetail(invitationId: Long, listName: String?, position: Int, showOnlyMode: Boolean, extras: FragmentNavigator.Extras?)
    fun actionFromMyInvitationListToInviteFinished()

    fun actionFromMyProfileToSignIn()
    fun actionFromSpecialOfferPermissionToSignUp()
    fun actionFromSpecialOfferPermissionToDashboard()

}
