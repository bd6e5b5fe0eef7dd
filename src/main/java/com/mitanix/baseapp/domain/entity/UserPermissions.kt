package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonClass

/**
 * What the signed-in user may do in the app. Read and written by UserPermissionsJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class UserPermissions(
    val forumAccess: Boolean = false,
    val inviteVisitorsAccess: Boolean = false,
    val parkingVisitorsAccess: Boolean = false,
    val appReportsFillEnable: Boolean = false,
    val reservationsAccess: Boolean = false,
    val appAccess: Boolean = false,
    val virtualCardAccess: Boolean = false,
    val hidVirtualCardAccess: Boolean = false,
    val saltoVirtualCardAccess: Boolean = false,
    val biostarCardVirtualAccess: Boolean = false,
    val appGuestbookTrusted: Boolean = false,
    val appCardVirtualShow: Boolean = false,
    val appElevatorsEnable: Boolean = false,
    val appParkingAccessEnable: Boolean = false
)
