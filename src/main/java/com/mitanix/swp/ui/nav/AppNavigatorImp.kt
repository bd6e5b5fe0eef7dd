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
 * This single object implements every feature's navigator interface. Each method turns a named
 * transition into a navigation action id, plus an optional argument bundle and transition extras,
 * passed to navigateEvent. Bundle keys are read by name on the receiving side, so a renamed or
 * missing key reaches the destination as an absent argument. Every value put into a bundle must be
 * a type bundleOf accepts.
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
    navigateEvent(R.id.navTutorial)
  }

  override fun actionFromActivityToSignIn() {
    navigateEvent(R.id.navSignInInit)
  }

  override fun actionFromActivityToUpdatedAppDialog() {
    navigateEvent(R.id.navUpdatedAppDialog)
  }

  override fun actionFromActivityToSwpTutorial() {
    navigateEvent(R.id.navSwpTutorial)
  }

  override fun actionFromActivityToMyProfile() {
    navigateEvent(R.id.navMyProfile_from_Dashboard)
  }

  override fun actionFromActivityToCanteenDetail(canteenId: Long) {
    navigateEvent(R.id.navCanteenDetail_from_Dashboard, bundleOf("canteenItemId" to canteenId))
  }

  override fun actionFromActivityToCanteenList() {
    navigateEvent(R.id.navCanteenList_from_Dashboard)
  }

  override fun actionFromActivityToDeveloperMode() {
    navigateEvent(R.id.navDeveloperMode)
  }

  override fun actionFromActivityToElevatorList() {
    navigateEvent(R.id.navElevatorList_from_Dashboard)
  }

  override fun actionFromActivityToFacilityReport() {
    navigateEvent(R.id.navCreateReport_from_Dashboard)
  }

  override fun actionFromActivityToInviteGuest() {
    navigateEvent(R.id.navInvite_from_dashboard)
  }

  override fun actionFromActivityToProductList() {
    navigateEvent(R.id.navProductListFromMyReservations)
  }
  // endregion Activity

  // region Swp Tutorial
  override fun actionFromSwpTutorialToSignIn() {
    navigateEvent(R.id.navSignIn)
  }
  // endregion Swp Tutorial

  // region Tutorial
  override fun actionFromTutorialToSignIn() {
    navigateEvent(R.id.navSignIn_from_Tutorial)
  }

  override fun actionFromTutorialToInternetConnectionErrorDialog() {
    navigateEvent(R.id.navInternetErrorDialog_from_Tutorial)
  }
  // endregion


  // region Sign In
  override fun actionFromSignInToBuildingClarification(userEmail: String) {
    // The email is carried forward under "userEmail" through each sign-in step. Every route into
    // code verification uses this same key.
    navigateEvent(R.id.navBuildingClarification_from_SignIn, bundleOf("userEmail" to userEmail))
  }

  override fun actionFromSignInToCodeVerification(userEmail: String) {
    navigateEvent(R.id.navCodeVerification_from_SignIn, bundleOf("userEmail" to userEmail))
  }

  override fun actionFromSignInToForbiddenEmail() {
    navigateEvent(R.id.navForbiddenEmail_from_SignIn)
  }

  override fun actionFromSignInToDashboard() {
    navigateEvent(R.id.navDashboard_from_SignIn)
  }

  override fun actionFromSignInToTermsAndConditions() {
    // From sign-in, the terms open with "showActionButtons" set to false. The dashboard update
    // path instead sends "showPopup" and leaves this key out.
    navigateEvent(R.id.navTerms_from_SignIn, bundleOf("showActionButtons" to false))
  }

  override fun actionFromSignInToPrivacyPolicy() {
    navigateEvent(R.id.navPrivacy_from_SignIn, bundleOf("showActionButtons" to false))
  }
  // endregion


  // region Building Clarification
  override fun actionFromBuildingClarificationToCodeVerification(userEmail: String) {
    navigateEvent(R.id.navCodeVerification_from_BuildingClarification, bundleOf("userEmail" to userEmail))
  }

  override fun actionFromBuildingClarificationToDashboard() {
    navigateEvent(R.id.navDashboard_from_BuildingClarification)
  }
  // endregion


  // region Code Verification
  override fun actionFromCodeVerificationToDashboard() {
    navigateEvent(R.id.navDashboard_from_CodeVerification)
  }

  override fun actionFromCodeVerificationToSignUp() {
    navigateEvent(R.id.navSignUp_from_CodeVerification)
  }

  override fun actionFromCodeVerificationToSpecialOfferPermission() {
    navigateEvent(R.id.navSpecialOfferPermission_from_CodeVerification)
  }
  // endregion


  // region Sign Up
  override fun actionFromSignUpToDashboard() {
    navigateEvent(R.id.navDashboard_from_SignUp)
  }

  override fun actionFromSignUpToSignUpSuccess() {
    navigateEvent(R.id.navSignUpSuccess_from_SignUp)
  }
  // endregion


  // region Sign Up Success
  override fun actionFromSignUpSuccessToDashboard() {
    navigateEvent(R.id.navDashboard_from_SignUpSuccess)
  }
  // endregion


  // region Special Offer Permission
  override fun actionFromSpecialOfferPermissionToDashboard() {
    navigateEvent(R.id.navDashboard_from_SpecialOfferPermission)
  }

  override fun actionFromSpecialOfferPermissionToSignUp() {
    navigateEvent(R.id.navSignUp_from_SpecialOfferPermission)
  }
  // endregion


  // region Forbidden Email
  override fun actionFromForbiddenEmailToSignIn() {
    navigateEvent(R.id.navSignIn_from_ForbiddenEmail)
  }
  // endregion


  // region Privacy Policy
  override fun actionFromPrivacyPolicyToCodeVerification(userEmail: String) {
    navigateEvent(R.id.navCodeVerification_from_PrivacyPolicy, bundleOf("userEmail" to userEmail))
  }

  override fun actionFromPrivacyPolicyToDashboard() {
    navigateEvent(R.id.navDashboard_from_PrivacyPolicy)
  }

  override fun actionFromPrivacyPolicyToSignIn() {
    navigateEvent(R.id.navSignIn_from_PrivacyPolicy)
  }
  // endregion


  // region Terms And Conditions
  override fun actionFromTermsAndConditionsToDashboard() {
    navigateEvent(R.id.navDashboard_from_TermsAndConditions)
  }

  override fun actionFromTermsAndConditionsToSignIn() {
    navigateEvent(R.id.navSignIn_from_TermsAndConditions)
  }
  // endregion


  // region Neighbours
  override fun actionFromNeighbourListsToNeighbourDetail(companyId: Long, locationId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // locationId is handed over under the key "floorId", so the receiver reads it by that name.
    // The dashboard route to the same detail screen uses the same mapping.
    navigateEvent(R.id.navNeighboursToNeighboursDetail, bundleOf("companyId" to companyId, "floorId" to locationId, "listName" to listName, "listItemPosition" to position), extras)
  }
  // endregion


  // region Canteen
  override fun actionFromCanteenListToCanteenDetail(canteenId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // FragmentNavigator.Extras carries the shared-element views for the transition. "listName" and
    // "listItemPosition" are sent with it, and listName may be null.
    navigateEvent(R.id.navCanteenListToCanteenDetail, bundleOf("canteenItemId" to canteenId, "listName" to listName, "listItemPosition" to position), extras)
  }
  // endregion


  // region Event
  override fun actionFromEventListToEventDetail(eventItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navEventListToEventDetail, bundleOf("eventItemId" to eventItemId, "listName" to listName, "listItemPosition" to position), extras)
  }
  // endregion


  // region Report
  override fun actionFromCreateReportToCreateReportSuccess() {
    navigateEvent(R.id.navCreateReportSuccess_from_CreateReport)
  }

  override fun actionFromCreateReportToSignIn() {
    navigateEvent(R.id.navSignIn_from_CreateReport)
  }

  override fun actionFromCreateReportToSignUp() {
    navigateEvent(R.id.navSignUp_from_CreateReport)
  }

  override fun actionFromCreateReportSuccessToDashboard() {
    navigateEvent(R.id.navDashboard_from_CreateReportSuccess)
  }
  // endregion


  // region Profile
  override fun actionFromMyProfileToSignIn() {
    navigateEvent(R.id.navSignIn_from_MyProfile)
  }

  override fun actionFromProfileToNeighbourDetail(companyId: Long) {
    navigateEvent(R.id.navProfileToNeighbourDetail, bundleOf("companyId" to companyId))
  }
  // endregion


  // region Reservation
  override fun actionFromProductListToProductDetail(productId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navProductListToProductDetail, bundleOf("productReservationItemId" to productId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromProductListToSignIn() {
    navigateEvent(R.id.navSignIn_from_ProductList)
  }

  override fun actionFromProductListToSignUp() {
    navigateEvent(R.id.navSignUp_from_ProductList)
  }

  override fun actionFromProductDetailToReservationSuccess(reservationJson: String, editMode: Boolean) {
    // Both routes into reservation success set "reservationItem" as a JSON string and
    // "reservationEdit". actionFromAdditionalInfoToReservationSuccess must keep the same keys.
    navigateEvent(R.id.navReservationSuccess_from_ProductDetail, bundleOf("reservationItem" to reservationJson, "reservationEdit" to editMode))
  }

  override fun actionFromEditReservationToProductDetail(productReservationId: Long, reservationId: Long, reservationFramesJsons: Array<String>?) {
    // This sends the same product and reservation keys as the list route, without listName,
    // listItemPosition or transition extras.
    navigateEvent(R.id.navProductDetail_from_EditReservation, bundleOf("productReservationItemId" to productReservationId, "reservationId" to reservationId, "reservationFramesJson" to reservationFramesJsons))
  }

  override fun actionFromProductDetailToAdditionalInfo(productReservationId: Long) {
    navigateEvent(R.id.navReservationToAdditionalInfo, bundleOf("productReservationItemId" to productReservationId))
  }

  override fun actionFromAdditionalInfoToReservationSuccess(reservationJson: String, editMode: Boolean) {
    navigateEvent(R.id.navAdditionalInfoToReservationSuccess, bundleOf("reservationItem" to reservationJson, "reservationEdit" to editMode))
  }

  override fun actionFromReservationSuccessToProductList() {
    navigateEvent(R.id.navBackFromReservationSuccess)
  }

  override fun actionFromReservationSuccessToMyReservations() {
    navigateEvent(R.id.navMyReservationsFromReservationSuccess)
  }

  override fun actionFromMyReservationListToEditReservation(productReservationId: Long, reservationId: Long, reservationFramesJsons: Array<String>?, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // reservationFramesJsons may be null and is then stored as a null entry. The keys must match
    // those sent by the dashboard and edit-reservation routes to the same screen.
    navigateEvent(R.id.navProductDetail_from_MyReservations, bundleOf("productReservationItemId" to productReservationId, "reservationId" to reservationId, "reservationFramesJson" to reservationFramesJsons, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromMyReservationListToProductList() {
    navigateEvent(R.id.navProductListFromMyReservations)
  }

  override fun actionFromEditReservationToMyReservations() {
    navigateEvent(R.id.navMyReservations_from_EditReservation)
  }
  // endregion


  // region Guide
  override fun actionFromGuideListToGuideDetail(guideId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navGuideListToGuideDetail, bundleOf("guideItemId" to guideId, "listName" to listName, "listItemPosition" to position), extras)
  }

  // endregion


  // region Amenities Map
  override fun actionFromAmenitiesMapToAmenitiesFilter() {
    navigateEvent(R.id.navAmenitiesFilter_from_AmenitiesMap)
  }

  override fun actionFromAmenitiesFilterToAmenitiesMap() {
    navigateEvent(R.id.navAmenitiesMap_from_AmenitiesFilter)
  }
  // endregion


  // region Retailer
  override fun actionFromRetailerListToRetailerDetail(placeId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navRetailerList_to_RetailerDetail, bundleOf("placeId" to placeId, "listName" to listName, "listItemPosition" to position), extras)
  }
  // endregion


  // region About
  override fun actionFromAboutToAboutApp(extras: FragmentNavigator.Extras?) {
    // No argument bundle is needed here, so only the transition extras are passed, by name.
    navigateEvent(R.id.navAboutApp_from_About, extras = extras)
  }

  override fun actionFromAboutToBuildingInfo(extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navBuildingInformation_from_About, extras = extras)
  }

  override fun actionFromAboutToGuideList() {
    navigateEvent(R.id.navGuideList_from_About)
  }

  override fun actionFromAboutToAmenitiesMap() {
    navigateEvent(R.id.navAmenitiesMap_from_Dashboard)
  }

  override fun actionFromAboutAppToTermsAndConditions() {
    navigateEvent(R.id.navTerms_from_AboutApp, bundleOf("showActionButtons" to false))
  }

  override fun actionFromAboutAppToPrivacyPolicy() {
    navigateEvent(R.id.navPrivacy_from_AboutApp, bundleOf("showActionButtons" to false))
  }
  // endregion


  // region Forum
  override fun actionFromCreateForumItemToForumList() {
    navigateEvent(R.id.navForumList_from_CreateForumItem)
  }

  override fun actionFromForumDetailToForumList() {
    navigateEvent(R.id.navForumList_from_ForumDetail)
  }

  override fun actionFromForumDetailToProfile(profileJson: String) {
    navigateEvent(R.id.navProfile_from_ForumDetail, bundleOf("profileJson" to profileJson))
  }

  override fun actionFromActivityToForumList() {
    navigateEvent(R.id.navForum)
  }

  override fun actionFromForumListToCreateForumItem() {
    navigateEvent(R.id.navCreateForumItem_from_ForumList)
  }

  override fun actionFromActivityToCreateForumItem() {
    navigateEvent(R.id.navCreateForumItem)
  }

  override fun actionFromForumDetailToEditForumItem(forumItemType: ForumItemType, forumItemId: Long) {
    // The type goes in as its string form, not the object, so the receiver has to turn the string
    // back into a ForumItemType. This uses the same destination family as creating an item. Here
    // forumItemType and forumItemId are added, while actionFromActivityToCreateForumItem sends no
    // arguments.
    navigateEvent(R.id.navCreateForumItem_from_ForumDetail, bundleOf("forumItemType" to forumItemType.toString(), "forumItemId" to forumItemId))
  }

  override fun actionFromForumListToSignIn() {
    navigateEvent(R.id.navSignIn_from_ForumList)
  }

  override fun actionFromForumListToSignUp() {
    navigateEvent(R.id.navSignUp_from_ForumList)
  }

  override fun actionFromForumListToForumDetail(forumItemType: ForumItemType, forumItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // forumItemType is passed as a string, the same as in the deep link and the dashboard route.
    // All three must agree on the key names and the string form.
    navigateEvent(R.id.navForumDetail, bundleOf("forumItemType" to forumItemType.toString(), "forumItemId" to forumItemId, "listName" to listName, "listItemPosition" to position), extras)
  }

  // endregion


  // region Dashboard
  override fun actionFromDashboardToAboutApp(extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navAboutApp_from_About, extras = extras)
  }

  override fun actionFromDashboardToAboutBuilding(extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navBuildingInformation_from_Dashboard, extras = extras)
  }

  override fun actionFromDashboardToDashboardProfile() {
    navigateEvent(R.id.navMyProfile)
  }

  override fun actionFromDashboardToEventList() {
    navigateEvent(R.id.navEvent)
  }

  override fun actionFromDashboardToEventDetail(eventItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navEventDetail_from_Dashboard, bundleOf("eventItemId" to eventItemId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToFacilityReport() {
    navigateEvent(R.id.navCreateReport_from_Dashboard)
  }

  override fun actionFromDashboardToProductDetail(productId: Long, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
    // position is nullable here, and a null is stored as a null "listItemPosition" entry. This is
    // the same action as the edit routes, but reservationId and reservationFramesJson are absent,
    // so the destination must cope without them.
    navigateEvent(R.id.navProductDetail_from_MyReservations, bundleOf("productReservationItemId" to productId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToEditReservation(productReservationId: Long, reservationId: Long, reservationFramesJsons: Array<String>?, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // This is the same action and key set as actionFromMyReservationListToEditReservation.
    // Renaming a key in one place without the other gives the screen different arguments depending
    // on where it was opened from.
    navigateEvent(R.id.navProductDetail_from_MyReservations, bundleOf("productReservationItemId" to productReservationId, "reservationId" to reservationId, "reservationFramesJson" to reservationFramesJsons, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToProductList() {
    navigateEvent(R.id.navProductListFromMyReservations)
  }

  override fun actionFromDashboardToMyReservations() {
    navigateEvent(R.id.navMyReservations_from_Dashboard)
  }

  override fun actionFromDashboardToMyProfile(extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navMyProfile_from_Dashboard, extras = extras)
  }

  override fun actionFromDashboardToSignIn() {
    navigateEvent(R.id.navSignIn_from_Dashboard)
  }

  override fun actionFromDashboardToNewTutorial() {
    navigateEvent(R.id.navTutorial)
  }

  override fun actionFromDashboardToNeighbourLists() {
    navigateEvent(R.id.navNeighbours_from_Dashboard)
  }

  override fun actionFromDashboardToNeighbourDetail(companyId: Long, locationId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // locationId travels as "floorId", the same as in the neighbours list route, so both entry
    // points feed the detail screen the same keys.
    navigateEvent(R.id.navNeighbourDetail_from_Dashboard, bundleOf("companyId" to companyId, "floorId" to locationId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToCanteenList() {
    navigateEvent(R.id.navCanteenList_from_Dashboard)
  }

  override fun actionFromDashboardToCanteenDetail(canteenId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navCanteenDetail_from_Dashboard, bundleOf("canteenItemId" to canteenId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToGuideList() {
    navigateEvent(R.id.navGuideList_from_About)
  }

  override fun actionFromDashboardToGuideDetail(guideId: Long, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navGuideDetail_from_Dashboard, bundleOf("guideItemId" to guideId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToCreateForumItem() {
    navigateEvent(R.id.navCreateForumItem)
  }

  override fun actionFromDashboardToForumList(forumListType: ForumListType?) {
    // Without a list type the whole forum section is opened
    forumListType?.let {
      // "singlePage" is always true on this path. The plain forum entry below sends neither key.
      navigateEvent(R.id.navForumList_from_Dashboard, bundleOf("forumListType" to it.toString(), "singlePage" to true))
    } ?: navigateEvent(R.id.navForum)
  }

  override fun actionFromDashboardToForumDetail(forumItemType: ForumItemType, forumItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navForumDetail, bundleOf("forumItemType" to forumItemType.toString(), "forumItemId" to forumItemId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToAmenitiesMap(placeId: Long?, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
    // placeId and position are nullable. Nulls go into the bundle as null entries rather than
    // being left out.
    navigateEvent(R.id.navAmenitiesMap_from_Dashboard, bundleOf("placeId" to placeId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToContentBlockDetail(dashboardType: DashboardType, contentBlockId: Long) {
    // The DashboardType object goes into the bundle as is, so it must be a type bundleOf accepts
    // (Parcelable, Serializable, enum and similar). Otherwise bundleOf throws
    // IllegalArgumentException here, before any navigation happens.
    navigateEvent(R.id.navContentBlockDetail_from_Dashboard, bundleOf("dashboardType" to dashboardType, "contentBlockId" to contentBlockId))
  }

  override fun actionFromDashboardToRetailerList() {
    navigateEvent(R.id.navRetailerList_from_Dashboard)
  }

  override fun actionFromDashboardToRetailerDetail(placeId: Long, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navRetailerDetail_from_Dashboard, bundleOf("placeId" to placeId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToUpdateTermsAndConditions() {
    // This sends "showPopup" set to true and no "showActionButtons". The destination must handle
    // either key being absent.
    navigateEvent(R.id.navTerms_from_dashboard, bundleOf("showPopup" to true))
  }

  override fun actionFromDashboardToUpdatePrivacyPolicy() {
    navigateEvent(R.id.navPrivacy_from_dashboard, bundleOf("showPopup" to true))
  }

  override fun actionFromDashboardToMyInvitations() {
    navigateEvent(R.id.navInviteOverview_from_dashboard)
  }

  override fun actionFromDashboardToMyParkingReservations() {
    navigateEvent(R.id.navParkingReservationList_from_dashboard)
  }

  override fun actionFromDashboardToInviteGuest() {
    navigateEvent(R.id.navInvite_from_dashboard)
  }

  override fun actionFromDashboardToInvitationDetail(invitationId: Long, listName: String?, position: Int, showOnlyMode: Boolean, extras: FragmentNavigator.Extras?) {
    // This is the same action as actionFromDashboardToInviteGuest. Only the added invitationId and
    // showOnlyMode set this call apart from creating a new invitation.
    navigateEvent(R.id.navInvite_from_dashboard, bundleOf("invitationId" to invitationId, "listName" to listName, "showOnlyMode" to showOnlyMode, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToInviteFinished() {
    navigateEvent(R.id.navInviteFinished_from_dashboard)
  }

  override fun actionFromDashboardToIssueCardDialog(accessCardProvider: CardProvider) {
    // CardProvider is stored as an object, not as a string, so it must stay a type bundleOf
    // accepts. The same holds for the card dialogs below and for the settings dialog in the access
    // region.
    navigateEvent(R.id.navIssueCardAlert_from_Dashboard, bundleOf("cardProvider" to accessCardProvider))
  }

  override fun actionFromDashboardToVirtualAccessCardDialog(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navVirtualAccessCard_from_Dashboard, bundleOf("cardProvider" to accessCardProvider), extras)
  }

  override fun actionFromDashboardToPlasticAccessCardDialog(accessCardProvider: CardProvider, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navPlasticAccessCard_from_Dashboard, bundleOf("cardProvider" to accessCardProvider), extras)
  }

  override fun actionFromDashboardToMetricsDetail(metricsId: Long, listName: String?, position: Int?, extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navMetricsDetail_from_Dashboard, bundleOf("metricsId" to metricsId, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToAddLicensePlateDialog() {
    navigateEvent(R.id.navAddLicensePlate_from_dashboard)
  }

  override fun actionFromDashboardToLicensePlateDialog() {
    navigateEvent(R.id.navLicensePlateList_from_Dashboard)
  }

  override fun actionFromDashboardToEditParkingReservation(parkingReservation: ParkingReservation, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
    // ParkingReservation is stored as an object under "parkingReservation". It must remain a type
    // bundleOf accepts, or this call throws.
    navigateEvent(R.id.navEditParkingReservation_from_Dashboard, bundleOf("parkingReservation" to parkingReservation, "listName" to listName, "listItemPosition" to position), extras)
  }

  override fun actionFromDashboardToElevatorList() {
    navigateEvent(R.id.navElevatorList_from_Dashboard)
  }
  // endregion


  // region Elevator
  override fun actionFromElevatorListToElevatorEdit() {
    navigateEvent(R.id.navElevatorEdit_from_ElevatorList)
  }
  // endregion


  // region Invite
  override fun actionFromInviteToSignIn() {
    navigateEvent(R.id.navSignIn_from_Invite)
  }

  override fun actionFromInviteToSignUp() {
    navigateEvent(R.id.navSignUp_from_Invite)
  }

  override fun actionFromInviteToAddGuest(extras: FragmentNavigator.Extras?) {
    navigateEvent(R.id.navInviteToAddGuest, extras = extras)
  }

  override fun actionFromInviteToInviteFinished() {
    navigateEvent(R.id.navInviteFinished_from_AddGuest)
  }

  override fun actionFromInviteFinishedToMyInvitations() {
    navigateEvent(R.id.navInvitationOverview)
  }

  override fun actionFromMyInvitationListToCreateInvitation() {
    navigateEvent(R.id.action_navInviteOverviewFragment_to_navInviteFragment)
  }

  override fun actionFromMyInvitationListToInviteFinished() {
    navigateEvent(R.id.action_navInviteOverviewFragment_to_navInviteFinishedFragment)
  }

  override fun actionFromMyInvitationListToInvitationDetail(invitationId: Long, listName: String?, position: Int, showOnlyMode: Boolean, extras: FragmentNavigator.Extras?) {
    // This is the same action as actionFromMyInvitationListToCreateInvitation. Here invitationId
    // and showOnlyMode are added, and those arguments are what set the call apart from the create
    // case.
    navigateEvent(R.id.action_navInviteOverviewFragment_to_navInviteFragment, bundleOf("invitationId" to invitationId, "showOnlyMode" to showOnlyMode, "listName" to listName, "listItemPosition" to position), extras)
  }
  // endregion


  // region Parking Reservation
  override fun actionFromParkingReservationToParkingReservationFinished() {
    navigateEvent(R.id.action_navParkingReservationFragment_to_navParkingReservationFinishedFragment)
  }

  override fun actionFromParkingReservationFinishedToMyParkingInvitations() {
    navigateEvent(R.id.action_navParkingReservationFinishedFragment_to_navParkingReservationListFragment)
  }

  override fun actionFromActivityToReserveParking() {
    // This is the same action as actionFromDashboardToEditParkingReservation, but without a
    // "parkingReservation" entry. The destination therefore has to handle the key being absent.
    navigateEvent(R.id.navEditParkingReservation_from_Dashboard)
  }

  override fun actionFromMyParkingReservationListToParkingReservation(parkingReservation: ParkingReservation?) {
    // A null reservation is stored as a null entry under "parkingReservation", not left out. The
    // receiving screen has to handle both a present and a null value.
    navigateEvent(R.id.action_navParkingReservationListFragment_to_navParkingReservationFragment, bundleOf("parkingReservation" to parkingReservation))
  }

  // endregion


  // region Access component
  override fun actionFromAccessToAddLicensePlateDialog(licensePlate: LicensePlate?) {
    // A null licensePlate is stored as a null entry. This uses the same action as
    // actionFromDashboardToAddLicensePlateDialog, which sends no bundle at all, so the dialog must
    // also work without this key.
    navigateEvent(R.id.navAddLicensePlate_from_dashboard, bundleOf("licensePlate" to licensePlate))
  }

  override fun actionFromAccessToSettingsCardDialog(accessCardProvider: CardProvider, backgroundLocationPermissionRequired: Boolean) {
    // Both the card provider object and the background-location flag are always sent together on
    // this route.
    navigateEvent(R.id.navSettingsAccessCard_from_dashboard, bundleOf("cardProvider" to accessCardProvider, "backgroundLocationPermissionRequired" to backgroundLocationPermissionRequired))
  }

  override fun accessCardDeepLink(context: Context): PendingIntent {
    // This points at the "myProfile" target, not a card-specific one.
    return context.createDeepLinkPending("myProfile")
  }

  override fun dashboardDeepLink(context: Context): PendingIntent {
    return context.createDeepLinkPending("dashboard")
  }

  override fun hostComingDeepLink(context: Context): PendingIntent {
    // This delegates to dashboardDeepLink, so any change to the dashboard link also changes this
    // one.
    return dashboardDeepLink(context)
  }

  override fun myReservationsDeepLink(context: Context, cancelReservationId: Long?): PendingIntent {
    // This targets "dashboard", not a separate reservations target. A null cancelReservationId is
    // still put in as a null entry.
    return context.createDeepLinkPending("dashboard", bundleOf("cancelReservationId" to cancelReservationId))
  }

  override fun licensePlateDeepLink(context: Context, licensePlateId: String): PendingIntent {
    // Unlike the other detail ids, this id is a String, so the receiver must read it as a string.
    return context.createDeepLinkPending("licensePlateDetail", bundleOf("licensePlateId" to licensePlateId))
  }

  override fun forumDetailDeepLink(context: Context, forumItemType: ForumItemType, forumItemBackendId: Long): PendingIntent {
    // The id goes under "forumItemId", the same key the in-app forum routes use. This keeps
    // deep-link and in-app arrivals readable by the same code.
    return context.createDeepLinkPending("forumDetail", bundleOf("forumItemId" to forumItemBackendId, "forumItemType" to forumItemType.toString()))
  }

  override fun eventDetailDeepLink(context: Context, eventId: Long): PendingIntent {
    return context.createDeepLinkPending("eventDetail", bundleOf("eventItemId" to eventId))
  }

  override fun canteenDetailDeepLink(context: Context, canteenId: Long): PendingIntent {
    return context.createDeepLinkPending("canteenDetail", bundleOf("canteenItemId" to canteenId))
  }
  // endregion
}
