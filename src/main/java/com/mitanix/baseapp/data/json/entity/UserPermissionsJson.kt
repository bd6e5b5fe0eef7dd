/*
 * A user's permission flags with camel-case keys, unlike the snake-case fields of UserJson. Every
 * flag is nullable and defaults to null, so a key the API leaves out reads as null, which is
 * distinct from false.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserPermissionsJson(
    val appCommunityAccess: Boolean? = null,
    val appVisitorsInvite: Boolean? = null,
    val appVisitorsParking: Boolean? = null,
    val appReportsFill: Boolean? = null,
    val reservations: Boolean? = null,
    val appReservations: Boolean? = null,
    val appAccess: Boolean? = null,
    val appCardVirtualAccess: Boolean? = null,
    val appHidCardVirtualAccess: Boolean? = null,
    val appSaltoCardVirtualAccess: Boolean? = null,
    val appBiostarCardVirtualAccess: Boolean? = null,
    val appGuestbookTrusted: Boolean? = null,
    val appCardVirtualShow: Boolean? = null,
    val appElevatorsEnable: Boolean? = null,
    val appParkingAccessEnable: Boolean? = null
)
