/*
 * Declares every screen and dialog the dashboard can navigate to, with one method per target,
 * leaving the actual navigation to implementations. Detail actions usually take the selected
 * item's id, an optional list name and position, and FragmentNavigator.Extras for shared-element
 * transitions. The interface holds no state and requires no call order.
 */
package com.mitanix.feature_dashboard.domain.nav

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import eu.dralania.sharryaccess.domain.entity.CardProvider

/**
 * Default argument values declared here apply to callers that use this interface type, and
 * overriding implementations cannot change them.
 */
interface DashboardNavigator {

    fun actionFromDashboardToSignIn()

    fun actionFromDashboardToNewTutorial()

    fun actionFromDashboardToUpdatePrivacyPolicy()

    fun actionFromDashboardToUpdateTermsAndConditions()

    /**
     * This is a separate action from actionFromDashboardToLicensePlateDialog, and neither takes
     * arguments.
     */
    fun actionFromDashboardToAddLicensePlateDialog()

    fun actionFromDashboardToDashboardProfile()

    fun actionFromDashboardToCreateForumItem()

    /**
     * Extras default to null, so callers without a shared-element transition can omit them.
     */
    fun actionFromDashboardToMyProfile(
        extras: FragmentNavigator.Extras? = null // As part of the shared element transition
    )

    fun actionFromDashboardToGuideDetail(
        guideId: Long,
        listName: String? = null,
        position: Int? = null,
        extras: FragmentNavigator.Extras? = null // As part of the shared element transition
    )

    fun actionFromDashboardToProductDetail(
        productId: Long,
        listName: String? = null,
        position: Int? = null,
        extras: FragmentNavigator.Extras? = null // As part of the shared element transition
    )

    fun actionFromDashboardToRetailerDetail(
        placeId: Long,
        listName: String? = null,
        position: Int? = null,
        extras: FragmentNavigator.Extras? = null // As part of the shared element transition
    )

    /**
     * Unlike the other detail actions, placeId is nullable and defaults to 0. An omitted argument
     * therefore arrives as 0, while an explicit null arrives as null, and implementations see
     * both.
     */
    fun actionFromDashboardToAmenitiesMap(
        placeId: Long? = 0,
        listName: String? = null,
        position: Int? = null,
        extras: FragmentNavigator.Extras? = null // As part of the shared element transition
    )

    fun actionFromDashboardToMetricsDetail(
        metricsId: Long,
        listName: String? = null,
        position: Int? = null,
        extras: FragmentNavigator.Extras? = null // As part of the shared element transition
    )

    /**
     * Position here is non-null and defaults to 0, whereas the guide, product and retailer actions
     * default it to null.
     */
    fun actionFromDashboardToCanteenDetail(
        canteenId: Long,
        listName: String? = null,
        position: Int = 0,
        extras: FragmentNavigator.Extras? = null // As part of the shared element transition
    )

    /**
     * None of these parameters has a default, so every caller must pass listName, position and
     * extras, even when they are null.
     */
    fun actionFromDashboardToEventDetail(
        eventItemId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras? // As part of the shared element transition
    )

    fun actionFromDashboardToMyInvitations()

    fun actionFromDashboardToInviteGuest()

    fun actionFromDashboardToInvitationDetail(
        selectedItemInvitationId: Long,
        sharedItemListName: String?,
        selectedItemPosition: Int,
        isShowInviteMode: Boolean,
        extras: FragmentNavigator.Extras? // As part of the shared element transition
    )

    /**
     * Only an id and a DashboardType are passed, with no list name, position or transition extras.
     */
    fun actionFromDashboardToContentBlockDetail(
        dashboardType: DashboardType,
        contentBlockId: Long
    )

    fun actionFromDashboardToElevatorList()

    fun actionFromDashboardToRetailerList()

    /**
     * Null is the default, so callers may open the forum list without choosing a ForumListType.
     */
    fun actionFromDashboardToForumList(
        forumListType: ForumListType? = null
    )

    fun actionFromDashboardToForumDetail(
        forumItemType: ForumItemType,
        forumItemId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras? // As part of the shared element transition
    )

    fun actionFromDashboardToInviteFinished()

    /**
     * Besides the two ids, it passes an optional array of JSON strings as is. Null is allowed, and
     * there are no default values.
     */
    fun actionFromDashboardToEditReservation(
        productReservationId: Long,
        reservationId: Long,
        reservationFramesJsons: Array<String>?,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    )

    fun actionFromDashboardToEventList()

    fun actionFromDashboardToGuideList()

    fun actionFromDashboardToProductList()

    fun actionFromDashboardToCanteenList()

    fun actionFromDashboardToFacilityReport()

    fun actionFromDashboardToNeighbourLists()

    fun actionFromDashboardToNeighbourDetail(
        companyId: Long,
        locationId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras? // As part of the shared element transition
    )

    /**
     * The whole ParkingReservation object is passed rather than an id.
     */
    fun actionFromDashboardToEditParkingReservation(
        parkingReservation: ParkingReservation,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras? // As part of the shared element transition
    )

    /**
     * Takes only the CardProvider. The virtual and plastic card dialogs below also require extras.
     */
    fun actionFromDashboardToIssueCardDialog(
        accessCardProvider: CardProvider
    )

    fun actionFromDashboardToMyParkingReservations()

    fun actionFromDashboardToMyReservations()
    /**
     * Extras are nullable but have no default, so callers must pass null explicitly.
     */
    fun actionFromDashboardToAboutApp(extras: FragmentNavigator.Extras?)
    fun actionFromDashboardToAboutBuilding(extras: FragmentNavigator.Extras?)
    fun actionFromDashboardToLicensePlateDialog()
    /**
     * Both card dialog actions take the provider plus nullable extras without defaults.
     */
    fun actionFromDashboardToVirtualAccessCardDialog(
        accessCardProvider: CardProvider,
        extras: FragmentNavigator.Extras?
    )
    fun actionFromDashboardToPlasticAccessCardDialog(
        accessCardProvider: CardProvider,
        extras: FragmentNavigator.Extras?
    )
}
