/*
 * Assembles the domain User from parsed JSON. It delegates the company, agreements, image and
 * permissions to their own mappers and flattens building and location into separate id and name
 * fields. Absent optional parts become null or defaults.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.baseapp.data.json.entity.UserJson
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.entity.UserAgreementType
import com.mitanix.baseapp.domain.entity.UserPermissions
import com.mitanix.baseapp.domain.entity.VirtualCardRequestStatus

object UserMapper : BaseMapper<User, UserJson> {

    override fun fromJson(json: UserJson): User {

        // Agreements are mapped once up front so that both acceptance flags below search the same
        // list. A null list leaves both flags false.
        val userAgreements = json.agreements?.map {
            UserAgreementMapper.fromJson(it)
        }

        // An agreement type that is missing from the list, or present with isValid false, yields
        // false, and the first match of each type wins. isVerified is true only when the status
        // resolves to VERIFIED.
        return User(
            id = json.id,
            uuid = json.uuid,
            email = json.email,
            name = json.name,
            surname = json.surname,
            profession = json.profession,
            company = json.company?.let { CompanyMapper.fromJson(json = it) },
            buildingId = json.building?.id,
            buildingName = json.building?.name,
            locationId = json.location?.id,
            locationName = json.location?.name,
            privacyAgreementAccepted = userAgreements
                ?.find { it.type == UserAgreementType.PRIVACY }
                ?.isValid ?: false,
            termsAgreementAccepted = userAgreements
                ?.find { it.type == UserAgreementType.TERMS }
                ?.isValid ?: false,
            isVerified = UserStatusJson::class.toEnum(
                json.status,
                UserStatusJson.UNKNOWN_USER
            ) == UserStatusJson.VERIFIED,
            image = json.image?.let {
                // The photo is kept only when has_photo is true, so an image sent with has_photo
                // false maps to null.
                if (json.has_photo) ImageMapper.fromJson(json = it) else null
            },
            permissions = json.permissions?.let {
                // Absent permissions fall back to a default-constructed UserPermissions, so this
                // field is never null.
                UserPermissionsMapper.fromJson(it)
            } ?: UserPermissions(),
            virtualCardRequestStatus = VirtualCardRequestStatus::class.toEnum(
                json.virtual_card_request_status
            )
        )
    }

    override fun toJson(entity: User): UserJson {
        throw NotImplementedError()
    }
}
