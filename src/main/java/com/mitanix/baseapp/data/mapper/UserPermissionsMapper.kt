package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.UserPermissionsJson
import com.mitanix.baseapp.domain.entity.UserPermissions

/** converts json user permissions object to application specific UserPermissions object */
object UserPermissionsMapper : BaseMapper<UserPermissions, UserPermissionsJson> {
    /**
     * A missing flag always maps to false, so an absent permission counts as not granted.
     * Reservations are granted if either the reservations or the appReservations flag is true.
     */
    override fun fromJson(json: UserPermissionsJson) =
        UserPermissions(
            appCommunityAccess = json.appCommunityAccess ?: false,
            appVisitorsInvite = json.appVisitorsInvite ?: false,
            appVisitorsParking = json.appVisitorsParking ?: false,
            appReportsFill = json.appReportsFill ?: false,
            appReservations = json.reservations == true || json.appReservations == true,
            appAccess = json.appAccess == true,
            appCardVirtualAccess = json.appCardVirtualAccess == true,
            appHidCardVirtualAccess = json.appHidCardVirtualAccess ?: false,
            appSaltoCardVirtualAccess = json.appSaltoCardVirtualAccess ?: false,
            appBiostarCardVirtualAccess = json.appBiostarCardVirtualAccess ?: false,
            appGuestbookTrusted = json.appGuestbookTrusted ?: false,
            appCardVirtualShow = json.appCardVirtualShow ?: false,
            appElevatorsEnable = json.appElevatorsEnable ?: false,
            appParkingAccessEnable = json.appParkingAccessEnable ?: false
        )

    /**
     * Mapping is one-way; converting a UserPermissions back to JSON always throws.
     */
    override fun toJson(entity: UserPermissions): UserPermissionsJson =
        throw NotImplementedError()
}
