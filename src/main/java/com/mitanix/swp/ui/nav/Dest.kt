/*
 * Holds the integer identifiers that name navigation destinations and dialogs, as compile-time
 * constants in one object so callers can use them without an instance. Most are hand-picked small
 * literals, while the four dashboard entries reuse generated R.id resource ids instead.
 */
package com.mitanix.swp.ui.nav

import com.mitanix.swp.R

/**
 * Each member is const val, so its value is copied into every call site at compile time, and
 * changing a number here only reaches code that is recompiled.
 */
object Dest {
    const val newTutorial = 4
    const val slgTutorial = 3
    /**
     * Values do not follow declaration order, so the next free number cannot be read off the last
     * line; for example, 80 is already taken here.
     */
    const val swpTutorial = 80
    const val signIn = 5
    const val termsAndConditions = 6
    const val forbiddenEmail = 7
    const val buildingClarification = 8
    const val privacyPolicy = 9
    const val codeVerification = 10
    const val signUp = 12
    const val signUpSuccess = 13
    const val neighbourLists = 14
    const val neighbourDetail = 15
    const val canteenList = 16
    const val canteenDetail = 17
    const val eventLists = 18
    const val nestedEventDetail = 19
    const val eventDetail = 20
    const val createReport = 21
    const val createReportSuccess = 22
    const val profile = 23
    const val myProfile = 24
    const val productList = 25
    const val productDetail = 26
    const val reservationSuccess = 27
    const val editReservation = 28
    const val additionalInfo = 29
    const val forumLists = 30

    const val nestedForumDetail = 31
    const val forumDetail = 32
    const val createForumItem = 33
    const val aboutApp = 36
    const val buildingInfo = 37
    const val guideList = 38
    const val guideDetail = 39
    const val amenitiesMap = 40
    const val amenitiesFilter = 41
    const val inviteGuest = 42
    const val addGuest = 43
    const val inviteGuestFinished = 44
    const val metricsDetail = 45
    const val developerMode = 47
    const val elevatorList = 48
    const val elevatorEdit = 49
    const val myReservationList = 50
    /**
     * A const val needs a compile-time constant, so these R.id references compile only where the
     * generated ids are final fields.
     */
    const val dashboard = R.id.navDashboard
    const val dashboardAbout = R.id.navAbout
    const val dashboardAboutBuilding = 50
    const val dashboardAboutNeighbour = 51
    const val dashboardAmenities = R.id.navAmenities
    const val dashboardMyProfile = R.id.navMyProfile
    const val myInvitationList = 51
    const val retailerDetail = 53
    const val contentBlockDetail = 52
    const val forumList = 54
    const val retailerList = 55

    const val specialOfferPermission = 56
    const val licensePlateDetailDialog = 57
    const val updatedAppDialog = 58
    const val issueCardDialog = 59
    const val virtualAccessCardDialog = 60
    const val settingsCardDialog = 61
    const val addLicensePlateDialog = 62

    //Dialogs
    const val plasticAccessCardDialog = 66
    /**
     * This one sits at 500, well apart from every other literal in this object.
     */
    const val internetConnectionErrorDialog = 500
    //Parking
    const val parkingReservation = 63
    /**
     * The parking ids run 63, 65, 64 in line order and fill the gap between 62 and 66.
     */
    const val parkingReservationFinished = 65
    const val myParkingReservationList = 64
}
