/*
 * Navigation actions of the reservation flow, one per move from screen to screen. Implementations
 * supply the destinations. Reservations travel between screens as JSON strings and products as
 * Long ids.
 */
package com.mitanix.feature_reservation.ui

import androidx.navigation.fragment.FragmentNavigator

interface ReservationNavigator {
    /**
     * extras may carry shared-element transitions for the detail screen. Null navigates without
     * them.
     */
    fun actionFromProductListToProductDetail(productId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
    fun actionFromProductListToSignIn()
    fun actionFromProductListToSignUp()
    fun actionFromProductDetailToReservationSuccess(reservationJson: String, editMode: Boolean)
    fun actionFromProductDetailToAdditionalInfo(productReservationId: Long)
    fun actionFromAdditionalInfoToReservationSuccess(reservationJson: String, isEdit: Boolean)
    fun actionFromEditReservationToProductDetail(productReservationItemId: Long, reservationId: Long, reservationFramesJson: Array<String>?)
    fun actionFromEditReservationToMyReservations()
    fun actionFromReservationSuccessToProductList()
    fun actionFromReservationSuccessToMyReservations()
}
