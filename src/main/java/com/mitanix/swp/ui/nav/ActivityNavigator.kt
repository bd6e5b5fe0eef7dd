/*
 * Declares the navigation calls made from the activity, one per destination screen or dialog. Only
 * actionFromActivityToCanteenDetail takes an argument, the canteen id.
 */
package com.mitanix.swp.ui.nav

interface ActivityNavigator {

    fun actionFromActivityToSignIn()

    fun actionFromActivityToNewTutorial()

    fun actionFromActivityToDeveloperMode()

    fun actionFromActivityToUpdatedAppDialog()

    fun actionFromActivityToMyProfile()

    fun actionFromActivityToSwpTutorial()

    fun actionFromActivityToReserveParking()

    fun actionFromActivityToInviteGuest()

    fun actionFromActivityToFacilityReport()

    fun actionFromActivityToProductList()

    /**
     * canteenId is the only argument in this interface and picks which canteen detail to open.
     */
    fun actionFromActivityToCanteenDetail(canteenId: Long)

    fun actionFromActivityToCanteenList()

    fun actionFromActivityToForumList()

    fun actionFromActivityToCreateForumItem()

    fun actionFromActivityToElevatorList()
}
