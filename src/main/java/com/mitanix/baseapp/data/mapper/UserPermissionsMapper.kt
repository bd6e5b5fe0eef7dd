/*
 * Turns the nullable permission flags of the JSON object into the non-null booleans of
 * UserPermissions, so a missing flag counts as not granted; the mapping works only from JSON to
 * entity.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.UserPermissionsJson
import com.mitanix.baseapp.domain.entity.UserPermissions

/** converts json user permissions object to application specific UserPermissions object */
object UserPermissionsMapper : BaseMapper<UserPermissions, UserPermissionsJson> {
    /**
     * Both ?: false and == true give false for null, so a flag is granted only when the JSON holds
     * true; reservationsAccess is granted if either reservations or appReservations is true, e.g.
     * null and true give true.
     */
    override fun fromJson(json: UserPermissionsJson) =
        UserPermissions(
            forumAccess = json.appCommunityAccess ?: false,
            inviteVisitorsAccess = json.appVisitorsInvite ?: false,
            parkingVisitorsAccess = json.appVisitorsParking ?: false,
            appReportsFillEnable = json.appReportsFill ?: false,
            reservationsAccess = json.reservations == true || json.appReservations == true,
            appAccess = json.appAccess == true,
            virtualCardAccess = json.appCardVirtualAccess == true,
            hidVirtualCardAccess = json.appHidCardVirtualAccess ?: false,
            saltoVirtualCardAccess = json.appSaltoCardVirtualAccess ?: false,
            biostarCardVirtualAccess = json.appBiostarCardVirtualAccess ?: false,
            appGuestbookTrusted = json.appGuestbookTrusted ?: false,
            appCardVirtualShow = json.appCardVirtualShow ?: false,
            appElevatorsEnable = json.appElevatorsEnable ?: false,
            appParkingAccessEnable = json.appParkingAccessEnable ?: false
        )

    override fun toJson(entity: UserPermissions): UserPermissionsJson =
        throw NotImplementedError()
}
