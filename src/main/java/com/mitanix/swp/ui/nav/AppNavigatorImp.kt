/*
 * Implements, in one class, every navigation action that the feature modules declare through their
 * navigator interfaces, plus activity-level and deep-link navigation. Each action method becomes a
 * single navigateEvent call inherited from BaseNavigator. The call names its target by a Dest
 * constant, an R.id resource or a plain number, and packs any arguments into a Bundle built with
 * bundleOf under string keys. Routes that open a detail from a list also forward listName,
 * listItemPosition and FragmentNavigator.Extras. The class declares no fields, and the deep-link
 * methods at the end instead return PendingIntents built by createDeepLinkPending on the Context
 * they receive.
 */
package com.mitanix.swp.ui.nav

import android.app.PendingIntent
import android.content.Context

import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigator

import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_access.domain.nav.AccessNavigator
import com.mitanix.component_elevators.domain.nav.ElevatorNavigator
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_about.domain.nav.AboutNavigator
import com.mitanix.feature_auth.ui.AuthNavigator
import com.mitanix.feature_canteen.ui.CanteenNavigator
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_event.ui.EventNavigator
import com.mitanix.feature_forum.ui.ForumNavigator
import com.mitanix.feature_invite.domain.nav.InviteNavigator
import com.mitanix.feature_neighbours.ui.NeighboursNavigator
import com.mitanix.feature_profile.ui.ProfileNavigator
import com.mitanix.feature_report.domain.nav.ReportNavigator
import com.mitanix.feature_reservation.ui.ReservationNavigator
import com.mitanix.feature_tutorial.ui.navigator.TutorialNavigator
import com.mitanix.swp.R

import eu.dralania.sharryaccess.domain.entity.CardProvider

import org.koin.core.component.KoinComponent

/**
 * Implements the activity, deep-link and feature navigator interfaces together, so one instance
 * can serve every module. Each interface method is an override below, and since the class has no
 * fields, no call depends on an earlier one.
 */
class AppNavigatorImp : BaseNavigator(),
  KoinComponent,
  ActivityNavigator,
  TutorialNavigator,
  AuthNavigator,
  NeighboursNavigator,
  CanteenNavigator,
  EventNavigator,
  ReportNavigator,
  ProfileNavigator,
  ReservationNavigator,
  ForumNavigator,
  AboutNavigator,
  DashboardNavigator,
  DeepLinkNavigator,
  InviteNavigator,
  ElevatorNavigator,
  AccessNavigator {

  // region Activity
  override fun actionFromActivityToNewTutorial() {
    // Each action ends in one navigateEvent call: the first argument picks the target, the
    // optional second is the Bundle of arguments and the optional third carries the transition
    // extras.
    navigateEvent(Dest.newTutorial)
  }

  override fun actionFromActivityToSignIn() {
    navigateEvent(Dest.signIn)
  }

  override fun actionFromActivityToUpdatedAppDialog() {
    navigateEvent(Dest.updatedAppDialog)
  }

  override fun actionFromActivityToSwpTutorial() {
    navigateEvent(Dest.swpTutorial)
  }

  override fun actionFromActivityToMyProfile() {
    navigateEvent(Dest.myProfile)
  }

  override fun actionFromActivityToCanteenDetail(canteenId: Long) {
    // The id travels under canteenItemId, the same key used by the list and dashboard routes to
    // the canteen detail and by canteenDetailDeepLink, so every route supplies it under one name.
    navigateEvent(Dest.canteenDetail, bundleOf("canteenItemId" to canteenId))
  }

  override fun actionFromActivityToCanteenList() {
    navigateEvent(Dest.canteenList)
  }

  override fun actionFromActivityToDeveloperMode() {
    navigateEvent(Dest.developerMode)
  }

  override fun actionFromActivityToElevatorList() {
    navigateEvent(Dest.elevatorList)
  }

  override fun actionFromActivityToFacilityReport() {
    navigateEvent(Dest.createReport)
  }

  override fun actionFromActivityToInviteGuest() {
    navigateEvent(Dest.inviteGuest)
  }

  override fun actionFromActivityToProductList() {
    navigateEvent(Dest.productList)
  }
  // endregion Activity

  // region Swp Tutorial
  override fun actionFromSwpTutorialToSignIn() {
    navigateEvent(Dest.signIn)
  }
  // endregion Swp Tutorial

  // region Tutorial
  override fun actionFromTutorialToSignIn() {
    // A plain number names the target here instead of a Dest constant, so nothing ties it by name
    // to the graph and any change of ids there must be matched here by hand; the same holds for
    // every other numeric target in this class.
    navigateEvent(201)
  }

  override fun actionFromTutorialToInternetConnectionErrorDialog() {
    navigateEvent(Dest.internetConnectionErrorDialog)
  }
  // endregion


  // region Sign In
  override fun actionFromSignInToBuildingClarification(userEmail: String) {
    // userEmail is stored as a String under userEmail; the forbidden-email and dashboard actions
    // below carry no arguments at all.
    navigateEvent(303, bundleOf("userEmail" to userEmail))
  }

  override fun actionFromSignInToCodeVerification(userEmail: String) {
    navigateEvent(304, bundleOf("userEmail" to userEmail))
  }

  override fun actionFromSignInToForbiddenEmail() {
    navigateEvent(302)
  }

  override fun actionFromSignInToDashboard() {
    // Sign-in reaches the dashboard through a numeric target, while building clarification, code
    // verification, sign-up and the legal screens reach it through Dest.dashboard.
    navigateEvent(300)
  }

  override fun actionFromSignInToTermsAndConditions() {
    // From sign-in, the terms open with "showActionButtons" set to false. The dashboard update
    // path instead sends "showPopup" and sets this key to true.
    navigateEvent(Dest.termsAndConditions, bundleOf("showActionButtons" to false))
  }

  override fun actionFromSignInToPrivacyPolicy() {
    // Same flag as the terms route above, so from sign-in the privacy policy gets
    // showActionButtons false and no showPopup key.
    navigateEvent(Dest.privacyPolicy, bundleOf("showActionButtons" to false))
  }
  // endregion


  // region Building Clarification
  override fun actionFromBuildingClarificationToCodeVerification(userEmail: String) {
    navigateEvent(Dest.codeVerification, bundleOf("userEmail" to userEmail))
  }

  override fun actionFromBuildingClarificationToDashboard() {
    navigateEvent(Dest.dashboard)
  }
  // endregion


  // region Code Verification
  override fun actionFromCodeVerificationToDashboard() {
    navigateEvent(Dest.dashboard)
  }

  override fun actionFromCodeVerificationToSignUp() {
    navigateEvent(403)
  }

  override fun actionFromCodeVerificationToSpecialOfferPermission() {
    navigateEvent(Dest.specialOfferPermission)
  }
  // endregion


  // region Sign Up
  override fun actionFromSignUpToDashboard() {
    navigateEvent(Dest.dashboard)
  }

  override fun actionFromSignUpToSignUpSuccess() {
    navigateEvent(305)
  }
  // endregion


  // region Sign Up Success
  override fun actionFromSignUpSuccessToDashboard() {
    navigateEvent(Dest.dashboard)
  }
  // endregion


  // region Special Offer Permission
  override fun actionFromSpecialOfferPermissionToDashboard() {
    navigateEvent(Dest.dashboard)
  }

  override fun actionFromSpecialOfferPermissionToSignUp() {
    navigateEvent(Dest.signUp)
  }
  // endregion


  // region Forbidden Email
  override fun actionFromForbiddenEmailToSignIn() {
    navigateEvent(400)
  }
  // endregion


  // region Privacy Policy
  override fun actionFromPrivacyPolicyToCodeVerification(userEmail: String) {
    // A third route that carries userEmail, after sign-in and building clarification, all under
    // the same key.
    navigateEvent(502, bundleOf("userEmail" to userEmail))
  }

  override fun actionFromPrivacyPolicyToDashboard() {
    navigateEvent(Dest.dashboard)
  }

  override fun actionFromPrivacyPolicyToSignIn() {
    navigateEvent(Dest.signIn)
  }
  // endregion


  // region Terms And Conditions
  override fun actionFromTermsAndConditionsToDashboard() {
    navigateEvent(Dest.dashboard)
  }

  override fun actionFromTermsAndConditionsToSignIn() {
    navigateEvent(Dest.signIn)
  }
  // endregion


  // region Neighbours
  override fun actionFromNeighbourListsToNeighbourDetail(companyId: Long, locationId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // locationId is stored under the key floorId, not locationId, and the dashboard route to the
    // neighbour detail uses the same mapping. extras holds the shared-element views for the
    // fragment transition, as FragmentNavigator.Extras does in Jetpack Navigation.
    navigateEvent(600, bundleOf("companyId" to companyId, "floorId" to locationId, "listName" to listName, "listItemPosition" to position), extras)
  }
  // endregion


  // region Canteen
  override fun actionFromCanteenListToCanteenDetail(canteenId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // listName may be null, in which case bundleOf stores the key with a null value instead of
    // leaving it out.
    navigateEvent(1600, bundleOf("canteenItemId" to canteenId, "listName" to listName, "listItemPosition" to position), extras)
  }
  // endregion


  // region Event
  override fun actionFromEventListToEventDetail(eventItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(1000, bundleOf("eventItemId" to eventItemId, "listName" to listName, "listItemPosition" to position), extras)
  }
  // endregion


  // region Report
  override fun actionFromCreateReportToCreateReportSuccess() {
    navigateEvent(1100)
  }

  override fun actionFromCreateReportToSignIn() {
    navigateEvent(Dest.signIn)
  }

  override fun actionFromCreateReportToSignUp() {
    navigateEvent(Dest.signUp)
  }

  override fun actionFromCreateReportSuccessToDashboard() {
    navigateEvent(1101)
  }
  // endregion


  // region Profile
  override fun actionFromMyProfileToSignIn() {
    navigateEvent(Dest.signIn)
  }

  override fun actionFromProfileToNeighbourDetail(companyId: Long) {
    navigateEvent(Dest.neighbourDetail, bundleOf("companyId" to companyId))
  }
  // endregion


  // region Reservation
  override fun actionFromProductListToProductDetail(productId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // The product id goes under productReservationItemId, the key every route into the product
    // detail, additional info and edit screens uses for it.
    navigateEvent(1300, bundleOf("productReservationItemId" to productId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromProductListToSignIn() {
    navigateEvent(Dest.signIn)
  }

  override fun actionFromProductListToSignUp() {
    navigateEvent(Dest.signUp)
  }

  override fun actionFromProductDetailToReservationSuccess(reservationJson: String, editMode: Boolean) {
    // The reservation travels as a JSON string rather than as an object, and editMode is stored
    // under reservationEdit.
    navigateEvent(Dest.reservationSuccess, bundleOf("reservationItem" to reservationJson, "reservationEdit" to editMode))
  }

  override fun actionFromEditReservationToProductDetail(productReservationId: Long, reservationId: Long, reservationFramesJsons: Array<String>?) {
    // reservationFramesJsons is an array of JSON strings and may be null; bundleOf stores it as a
    // string array, or as a null value under the same key.
    navigateEvent(Dest.productDetail, bundleOf("productReservationItemId" to productReservationId, "reservationId" to reservationId, "reservationFramesJson" to reservationFramesJsons))
  }

  override fun actionFromProductDetailToAdditionalInfo(productReservationId: Long) {
    navigateEvent(1304, bundleOf("productReservationItemId" to productReservationId))
  }

  override fun actionFromAdditionalInfoToReservationSuccess(reservationJson: String, editMode: Boolean) {
    // Same keys and value types as the route from the product detail to the success screen, so
    // both paths hand the success screen one shape of arguments.
    navigateEvent(1306, bundleOf("reservationItem" to reservationJson, "reservationEdit" to editMode))
  }

  override fun actionFromReservationSuccessToProductList() {
    navigateEvent(1307)
  }

  override fun actionFromReservationSuccessToMyReservations() {
    navigateEvent(1308)
  }

  override fun actionFromMyReservationListToEditReservation(productReservationId: Long, reservationId: Long, reservationFramesJsons: Array<String>?, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // Combines the edit arguments of the product-detail route above with listName,
    // listItemPosition and the transition extras.
    navigateEvent(1312, bundleOf("productReservationItemId" to productReservationId, "reservationId" to reservationId, "reservationFramesJson" to reservationFramesJsons, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromMyReservationListToProductList() {
    navigateEvent(Dest.productList)
  }

  override fun actionFromEditReservationToMyReservations() {
    navigateEvent(1310)
  }
  // endregion


  // region Guide
  override fun actionFromGuideListToGuideDetail(guideId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // Guide ids travel as guideItemId, the same key the dashboard route to Dest.guideDetail uses.
    navigateEvent(1404, bundleOf("guideItemId" to guideId, "listName" to listName, "listItemPosition" to position), extras)
  }

  // endregion


  // region Amenities Map
  override fun actionFromAmenitiesMapToAmenitiesFilter() {
    navigateEvent(1405)
  }

  override fun actionFromAmenitiesFilterToAmenitiesMap() {
    navigateEvent(1406)
  }
  // endregion


  // region Retailer
  override fun actionFromRetailerListToRetailerDetail(placeId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // placeId is a non-null Long here, while the dashboard amenities-map route passes a Long?
    // under the same key, which may then be stored as null.
    navigateEvent(1410, bundleOf("placeId" to placeId, "listName" to listName, "listItemPosition" to position), extras)
  }
  // endregion


  // region About
  override fun actionFromAboutToAboutApp(extras: FragmentNavigator.Extras?) {
    // No Bundle is given, so extras is passed by name to skip the arguments parameter of
    // navigateEvent.
    navigateEvent(Dest.aboutApp, extras = extras)
  }

  override fun actionFromAboutToBuildingInfo(extras: FragmentNavigator.Extras?) {
    navigateEvent(Dest.buildingInfo, extras = extras)
  }

  override fun actionFromAboutToGuideList() {
    navigateEvent(Dest.guideList)
  }

  override fun actionFromAboutToAmenitiesMap() {
    navigateEvent(Dest.amenitiesMap)
  }

  override fun actionFromAboutAppToTermsAndConditions() {
    navigateEvent(Dest.termsAndConditions, bundleOf("showActionButtons" to false))
  }

  override fun actionFromAboutAppToPrivacyPolicy() {
    // From the about screen, the privacy policy goes through a numeric target while the terms
    // route above uses Dest.termsAndConditions, and both send showActionButtons false.
    navigateEvent(1409, bundleOf("showActionButtons" to false))
  }
  // endregion


  // region Forum
  override fun actionFromCreateForumItemToForumList() {
    // The three routes back to the forum section target the R.id.navForum resource directly rather
    // than a Dest entry or a plain number.
    navigateEvent(R.id.navForum)
  }

  override fun actionFromForumDetailToForumList() {
    navigateEvent(R.id.navForum)
  }

  override fun actionFromForumDetailToProfile(profileJson: String) {
    // The profile is handed over as a JSON string under profileJson, not as an object.
    navigateEvent(Dest.profile, bundleOf("profileJson" to profileJson))
  }

  override fun actionFromActivityToForumList() {
    navigateEvent(R.id.navForum)
  }

  override fun actionFromForumListToCreateForumItem() {
    navigateEvent(904)
  }

  override fun actionFromActivityToCreateForumItem() {
    navigateEvent(Dest.createForumItem)
  }

  override fun actionFromForumDetailToEditForumItem(forumItemType: ForumItemType, forumItemId: Long) {
    // forumItemType is sent as its toString() form, so the Bundle holds a String under
    // forumItemType; every forum route and forumDetailDeepLink do the same.
    navigateEvent(905, bundleOf("forumItemType" to forumItemType.toString(), "forumItemId" to forumItemId))
  }

  override fun actionFromForumListToSignIn() {
    navigateEvent(Dest.signIn)
  }

  override fun actionFromForumListToSignUp() {
    navigateEvent(Dest.signUp)
  }

  override fun actionFromForumListToForumDetail(forumItemType: ForumItemType, forumItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(Dest.forumDetail, bundleOf("forumItemType" to forumItemType.toString(), "forumItemId" to forumItemId, "listName" to listName, "listItemPosition" to position), extras)
  }

  // endregion


  // region Dashboard
  override fun actionFromDashboardToAboutApp(extras: FragmentNavigator.Extras?) {
    navigateEvent(1400, extras = extras)
  }

  override fun actionFromDashboardToAboutBuilding(extras: FragmentNavigator.Extras?) {
    navigateEvent(1401, extras = extras)
  }

  override fun actionFromDashboardToDashboardProfile() {
    navigateEvent(R.id.navMyProfile)
  }

  override fun actionFromDashboardToEventList() {
    navigateEvent(R.id.navEvent)
  }

  override fun actionFromDashboardToEventDetail(eventItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(707, bundleOf("eventItemId" to eventItemId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToFacilityReport() {
    navigateEvent(713)
  }

  override fun actionFromDashboardToProductDetail(productId: Long, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
    // position is Int? here, unlike in the product-list route, so listItemPosition may be stored
    // as null.
    navigateEvent(Dest.productDetail, bundleOf("productReservationItemId" to productId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToEditReservation(productReservationId: Long, reservationId: Long, reservationFramesJsons: Array<String>?, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(Dest.productDetail, bundleOf("productReservationItemId" to productReservationId, "reservationId" to reservationId, "reservationFramesJson" to reservationFramesJsons, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToProductList() {
    navigateEvent(716)
  }

  override fun actionFromDashboardToMyReservations() {
    navigateEvent(Dest.myReservationList)
  }

  override fun actionFromDashboardToMyProfile(extras: FragmentNavigator.Extras?) {
    navigateEvent(715, extras = extras)
  }

  override fun actionFromDashboardToSignIn() {
    navigateEvent(702)
  }

  override fun actionFromDashboardToNewTutorial() {
    navigateEvent(Dest.newTutorial)
  }

  override fun actionFromDashboardToNeighbourLists() {
    navigateEvent(708)
  }

  override fun actionFromDashboardToNeighbourDetail(companyId: Long, locationId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(709, bundleOf("companyId" to companyId, "floorId" to locationId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToCanteenList() {
    navigateEvent(710)
  }

  override fun actionFromDashboardToCanteenDetail(canteenId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(711, bundleOf("canteenItemId" to canteenId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToGuideList() {
    navigateEvent(1402)
  }

  override fun actionFromDashboardToGuideDetail(guideId: Long, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
    navigateEvent(Dest.guideDetail, bundleOf("guideItemId" to guideId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToCreateForumItem() {
    navigateEvent(706)
  }

  override fun actionFromDashboardToForumList(forumListType: ForumListType?) {
    // Without a list type the whole forum section is opened
    forumListType?.let {
      // With a type, the type goes in as its string form and singlePage is always true on this
      // path.
      navigateEvent(704, bundleOf("forumListType" to it.toString(), "singlePage" to true))
    } ?: navigateEvent(R.id.navForum)
  }

  override fun actionFromDashboardToForumDetail(forumItemType: ForumItemType, forumItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(705, bundleOf("forumItemType" to forumItemType.toString(), "forumItemId" to forumItemId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToAmenitiesMap(placeId: Long?, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
    // Every argument is nullable; with all three null, the Bundle still holds placeId, listName
    // and listItemPosition, each mapped to null.
    navigateEvent(1403, bundleOf("placeId" to placeId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToContentBlockDetail(dashboardType: DashboardType, contentBlockId: Long) {
    // dashboardType is put into the Bundle as the object itself; bundleOf accepts it only if its
    // type is one a Bundle can hold, such as Parcelable, Serializable or an enum, and otherwise
    // throws IllegalArgumentException.
    navigateEvent(703, bundleOf("dashboardType" to dashboardType, "contentBlockId" to contentBlockId))
  }

  override fun actionFromDashboardToRetailerList() {
    navigateEvent(Dest.retailerList)
  }

  override fun actionFromDashboardToRetailerDetail(placeId: Long, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
    navigateEvent(Dest.retailerDetail, bundleOf("placeId" to placeId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToUpdateTermsAndConditions() {
    // The updated terms open with their popup and the buttons to accept them.
    navigateEvent(Dest.termsAndConditions, bundleOf("showPopup" to true, "showActionButtons" to true))
  }

  override fun actionFromDashboardToUpdatePrivacyPolicy() {
    // Same pair of flags as the updated-terms route above, applied here to the privacy policy.
    navigateEvent(Dest.privacyPolicy, bundleOf("showPopup" to true, "showActionButtons" to true))
  }

  override fun actionFromDashboardToMyInvitations() {
    navigateEvent(Dest.myInvitationList)
  }

  override fun actionFromDashboardToMyParkingReservations() {
    navigateEvent(726)
  }

  override fun actionFromDashboardToInviteGuest() {
    navigateEvent(719)
  }

  override fun actionFromDashboardToInvitationDetail(invitationId: Long, listName: String?, position: Int, showOnlyMode: Boolean, extras: FragmentNavigator.Extras?) {
    navigateEvent(719, bundleOf("invitationId" to invitationId, "listName" to listName, "showOnlyMode" to showOnlyMode, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToInviteFinished() {
    navigateEvent(Dest.inviteGuestFinished)
  }

  override fun actionFromDashboardToIssueCardDialog(accessCardProvider: CardProvider) {
    // The card provider object goes into the Bundle under cardProvider, the same key the virtual,
    // plastic and settings card dialogs use.
    navigateEvent(729, bundleOf("cardProvider" to accessCardProvider))
  }

  override fun actionFromDashboardToVirtualAccessCardDialog(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {
    navigateEvent(Dest.virtualAccessCardDialog, bundleOf("cardProvider" to accessCardProvider), extras)
  }

  override fun actionFromDashboardToPlasticAccessCardDialog(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {
    navigateEvent(Dest.plasticAccessCardDialog, bundleOf("cardProvider" to accessCardProvider), extras)
  }

  override fun actionFromDashboardToMetricsDetail(metricsId: Long, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
    navigateEvent(722, bundleOf("metricsId" to metricsId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToAddLicensePlateDialog() {
    navigateEvent(Dest.addLicensePlateDialog)
  }

  override fun actionFromDashboardToLicensePlateDialog() {
    navigateEvent(727)
  }

  override fun actionFromDashboardToEditParkingReservation(parkingReservation: ParkingReservation, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // The whole ParkingReservation is stored under parkingReservation, the key the
    // parking-reservation route below also uses, where it may be null.
    navigateEvent(725, bundleOf("parkingReservation" to parkingReservation, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToElevatorList() {
    navigateEvent(724)
  }
  // endregion


  // region Elevator
  override fun actionFromElevatorListToElevatorEdit() {
    navigateEvent(1700)
  }
  // endregion


  // region Invite
  override fun actionFromInviteToSignIn() {
    navigateEvent(Dest.signIn)
  }

  override fun actionFromInviteToSignUp() {
    navigateEvent(Dest.signUp)
  }

  override fun actionFromInviteToAddGuest(extras: FragmentNavigator.Extras?) {
    navigateEvent(1500, extras = extras)
  }

  override fun actionFromInviteToInviteFinished() {
    navigateEvent(1502)
  }

  override fun actionFromInviteFinishedToMyInvitations() {
    navigateEvent(Dest.myInvitationList)
  }

  override fun actionFromMyInvitationListToCreateInvitation() {
    navigateEvent(1505)
  }

  override fun actionFromMyInvitationListToInviteFinished() {
    navigateEvent(Dest.inviteGuestFinished)
  }

  override fun actionFromMyInvitationListToInvitationDetail(invitationId: Long, listName: String?, position: Int, showOnlyMode: Boolean, extras: FragmentNavigator.Extras?) {
    navigateEvent(1505, bundleOf("invitationId" to invitationId, "showOnlyMode" to showOnlyMode, "listName" to listName, "listItemPosition" to position), extras)
  }
  // endregion


  // region Parking Reservation
  override fun actionFromParkingReservationToParkingReservationFinished() {
    navigateEvent(Dest.parkingReservationFinished)
  }

  override fun actionFromParkingReservationFinishedToMyParkingInvitations() {
    navigateEvent(Dest.myParkingReservationList)
  }

  override fun actionFromActivityToReserveParking() {
    navigateEvent(Dest.parkingReservation)
  }

  override fun actionFromMyParkingReservationListToParkingReservation(parkingReservation: ParkingReservation?) {
    // A null reservation is accepted, and bundleOf then stores the key with a null value.
    navigateEvent(1801, bundleOf("parkingReservation" to parkingReservation))
  }

  // endregion


  // region Access component
  override fun actionFromAccessToAddLicensePlateDialog(licensePlate: LicensePlate?) {
    // licensePlate may be null, in which case the key is present with a null value.
    navigateEvent(Dest.addLicensePlateDialog, bundleOf("licensePlate" to licensePlate))
  }

  override fun actionFromAccessToSettingsCardDialog(accessCardProvider: CardProvider, backgroundLocationPermissionRequired: Boolean) {
    navigateEvent(Dest.settingsCardDialog, bundleOf("cardProvider" to accessCardProvider, "backgroundLocationPermissionRequired" to backgroundLocationPermissionRequired))
  }

  override fun accessCardDeepLink(context: Context): PendingIntent {
    // Deep links return the PendingIntent built by createDeepLinkPending from a destination name
    // and an optional Bundle; this one names myProfile and passes neither a Bundle nor a number.
    return context.createDeepLinkPending("myProfile")
  }

  override fun dashboardDeepLink(context: Context): PendingIntent {
    return context.createDeepLinkPending("dashboard")
  }

  override fun hostComingDeepLink(context: Context): PendingIntent {
    // Returns exactly what dashboardDeepLink returns for the same Context.
    return dashboardDeepLink(context)
  }

  override fun myReservationsDeepLink(context: Context, cancelReservationId: Long?): PendingIntent {
    // cancelReservationId may be null, leaving the key with a null value. No third argument is
    // passed, so calls for different ids differ only in their Bundle.
    return context.createDeepLinkPending("dashboard", bundleOf("cancelReservationId" to cancelReservationId))
  }

  override fun licensePlateDeepLink(context: Context, licensePlateId: String): PendingIntent {
    // The third argument is the hash of licensePlateId, so the same plate always yields the same
    // number and different plates usually yield different ones; String.hashCode is fixed by the
    // language, so it is the same on every run.
    return context.createDeepLinkPending("licensePlateDetail", bundleOf("licensePlateId" to licensePlateId), licensePlateId.hashCode())
  }

  override fun forumDetailDeepLink(context: Context, forumItemType: ForumItemType, forumItemBackendId: Long): PendingIntent {
    // The number is the hash of the type's string form and the id joined by a slash; for a type
    // whose string form is X and an id of 42, the text is X/42, so items of different types with
    // the same id hash different text.
    return context.createDeepLinkPending("forumDetail", bundleOf("forumItemId" to forumItemBackendId, "forumItemType" to forumItemType.toString()), "$forumItemType/$forumItemBackendId".hashCode())
  }

  override fun eventDetailDeepLink(context: Context, eventId: Long): PendingIntent {
    // Long.hashCode xors the high and low 32 bits, so an id of 7 gives 7, and any id from 0 up to
    // 2^31 minus 1 maps to itself.
    return context.createDeepLinkPending("eventDetail", bundleOf("eventItemId" to eventId), eventId.hashCode())
  }

  override fun canteenDetailDeepLink(context: Context, canteenId: Long): PendingIntent {
    // Same derivation as the event link, so canteen id 12 gives the number 12.
    return context.createDeepLinkPending("canteenDetail", bundleOf("canteenItemId" to canteenId), canteenId.hashCode())
  }
  // endregion
}
