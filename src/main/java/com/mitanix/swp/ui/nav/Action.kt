/*
 * Holds the integer codes that name each navigation step between screens. Every code is a
 * compile-time constant, and each value in the object is distinct. Callers can therefore pass a
 * code around or match it in a when branch. A code's group comes from its value divided by 100,
 * not from the heading above it. For example, 1310 / 100 = 13 puts it in the 13xx reservation
 * range.
 */
package com.mitanix.swp.ui.nav

/**
 * 5xx -> Privacy Policy and Terms & Conditions
 *
 * 6xx -> Neighbour List View
 * 7xx -> Dashboard View
 * 9xx -> Forum
 *
 * 10xx -> Event list
 * 11xx -> Create Report View
 * 12xx -> My profile View
 * 13xx -> Reservation view
 * 14xx -> About
 * 15xx -> Guest invitation view
 */
object Action {

    // Login Process
    const val actionFromNewTutorialToSignIn = 201

    /**
     * The 2xx codes lead from the three tutorial variants to sign-in.
     */
    const val actionFromSlgTutorialToSignIn = 200

    const val actionFromSwpTutorialToSignIn = 202

    /**
     * The 4xx codes start at building clarification, code verification or the forbidden-email
     * screen.
     */
    const val actionFromBuildingClarificationToCodeVerification = 407

    const val actionFromBuildingClarificationToDashboard = 406

    const val actionFromCodeVerificationToDashboard = 401

    const val actionFromCodeVerificationToSignUp = 403

    const val actionFromCodeVerificationToSpecialOfferPermission = 402

    const val actionFromForbiddenEmailToSignIn = 400

    /**
     * The 5xx codes move between the privacy policy, the terms and conditions, sign-in, code
     * verification and the dashboard.
     */
    const val actionFromPrivacyPolicyToCodeVerification = 500

    const val actionFromPrivacyPolicyToDashboard = 501

    const val actionFromPrivacyPolicyToSignIn = 502

    /**
     * The 3xx codes start at sign-in, sign-up or the special-offer permission screen. 301 to 304
     * and 310 leave sign-in, and 305 to 309 continue the sign-up path.
     */
    const val actionFromSignInToBuildingClarification = 301

    const val actionFromSignInToCodeVerification = 302

    const val actionFromSignInToDashboard = 304

    const val actionFromSignInToForbiddenEmail = 303

    const val actionFromSignInToTermsAndConditions = 300

    const val actionFromSignInToPrivacyPolicy = 310

    const val actionFromSignUpToDashboard = 305

    const val actionFromSignUpSuccessToDashboard = 307

    const val actionFromSignUpToSignUpSuccess = 306

    const val actionFromSpecialOfferPermissionToDashboard = 308

    const val actionFromSpecialOfferPermissionToSignUp = 309

    const val actionFromTermsAndConditionsToDashboard = 503

    const val actionFromTermsAndConditionsToSignIn = 504

    // Neighbour List

    const val actionFromNeighbourListsToNeighbourDetail = 600

    /**
     * 714 / 100 = 7, so this code belongs to the 7xx dashboard group even though it sits under the
     * neighbour list heading.
     */
    const val actionFromDashboardToCanteenList = 714

    const val actionFromDashboardToNeighbourDetail = 716

    const val actionFromDashboardToNeighbourLists = 715

    // Dashboard
    const val actionFromDashboardToCanteenDetail = 713

    const val actionFromDashboardToGuideDetail = 725

    const val actionFromDashboardToInviteGuest = 711

    const val actionFromDashboardToMetricsDetail = 724

    const val actionFromDashboardToMyInvitationList = 729

    const val actionFromDashboardToMyProfile = 703

    const val actionFromDashboardToMyReservationList = 730

    const val actionFromDashboardToMyReservations = 704

    const val actionFromDashboardToProductDetail = 723

    const val actionFromDashboardToProductList = 722

    const val actionFromDashboardToSignIn = 702

    const val actionFromDashboardToElevatorList = 726

    const val actionFromDashboardToAmenitiesMap = 727

    const val actionFromDashboardToAboutBuilding = 728

    /**
     * 1310 and 1309 leave the edit reservation screen, so they use the 13xx reservation range.
     */
    const val actionFromEditReservationToMyReservations = 1310

    const val actionFromEditReservationToProductDetail = 1309

    /**
     * The 1000 code is the only one in the 10xx event list range.
     */
    const val actionFromEventListToEventDetail = 1000

    /**
     * The 9xx codes all start at the forum screens and cover list, detail, create and edit steps.
     */
    const val actionFromForumDetailToEditForumItem = 905

    const val actionFromForumDetailToForumList = 907

    const val actionFromForumDetailToProfile = 906

    const val actionFromForumListToCreateForumItem = 902

    const val actionFromForumListToForumDetail = 901

    const val actionFromForumListToSignIn = 903

    const val actionFromForumListToSignUp = 904

    const val actionFromCreateForumItemToForumList = 908

    const val actionFromDashboardToEditReservation = 719

    const val actionFromDashboardToEventDetail = 708

    const val actionFromDashboardToEventList = 707

    const val actionFromDashboardToFacilityReport = 710
    // Forum

    const val actionFromDashboardToForumDetail = 706

    const val actionFromDashboardToForumList = 705

    const val actionFromDashboardToCreateForumItem = 709

    /**
     * The 15xx codes cover guest invitations. 1500 to 1504 start at the invite screen and 1505 to
     * 1508 start at the invitation list.
     */
    const val actionFromInviteToAddGuest = 1502

    const val actionFromInviteToInviteFinished = 1500

    const val actionFromInviteToSignIn = 1503

    const val actionFromInviteToSignUp = 1504

    const val actionFromInviteFinishedToMyInvitations = 1501

    const val actionFromMyInvitationListToInviteGuest = 1505

    const val actionFromMyInvitationListToCreateInvitation = 1506

    const val actionFromMyInvitationListToInvitationDetail = 1507

    const val actionFromMyInvitationListToInviteFinished = 1508

    // Reservation

    const val actionFromAdditionalInfoToReservationSuccess = 1306

    /**
     * These 13xx codes run through the reservation flow: list to detail, detail to additional info
     * or success, then success on to the reservation lists.
     */
    const val actionFromProductDetailToAdditionalInfo = 1305

    const val actionFromProductDetailToReservationSuccess = 1304

    const val actionFromProductListToProductDetail = 1300

    const val actionFromProductListToSignIn = 1302

    const val actionFromProductListToSignUp = 1303

    const val actionFromReservationSuccessToMyReservations = 1308

    const val actionFromReservationSuccessToProductList = 1307

    /**
     * The 12xx codes start at the profile screens.
     */
    const val actionFromProfileToNeighbourDetail = 1200

    const val actionFromMyProfileToSignIn = 1201

    const val actionFromMyReservationListToEditReservation = 1311

    /**
     * 1312 goes from the reservation list back to the product list in the 13xx range.
     */
    const val actionFromMyReservationListProductList = 1312

    // Report Issue
    const val actionFromCreateReportToCreateReportSuccess = 1100

    const val actionFromCreateReportSuccessToDashboard = 1101

    const val actionFromCreateReportToSignIn = 1102

    const val actionFromCreateReportToSignUp = 1103

    // About
    const val actionFromAboutToAboutApp = 1400
    const val actionFromAboutToBuildingInfo = 1401
    const val actionFromAboutToGuideList = 1402

    const val actionFromGuideListToGuideDetail = 1404
    const val actionFromAboutToAmenitiesMap = 1403
    const val actionFromAmenitiesMapToAmenitiesFilter = 1405
    const val actionFromAmenitiesFilterToAmenitiesMap = 1406
    const val actionFromAboutAppToTermsAndConditions = 1407
    const val actionFromAboutAppToPrivacyPolicy = 1409

    /**
     * 1410 starts at the retailer list, but its value still falls in the 14xx range.
     */
    const val actionFromRetailerListToRetailerDetail = 1410

    /**
     * The canteen, elevator and parking codes use 16xx, 17xx and 18xx.
     */
    const val actionFromCanteenListToCanteenDetail = 1600

    const val actionFromElevatorListToElevatorEdit = 1700

    /**
     * The four 18xx codes link the parking reservation screen with the dashboard, the finished
     * screen and the parking lists.
     */
    const val actionFromParkingReservationToDashboard = 1800

    const val actionFromParkingReservationToParkingReservationFinished = 1803

    const val actionFromParkingReservationFinishedToMyParkingInvitations = 1802

    const val actionFromMyParkingReservationListToParkingReservation = 1801

}
