/*
 * Converts guests between their JSON and domain forms, and InvitationMapper calls fromJson once
 * for every guest in an invitation.
 */
package com.mitanix.component_invite.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.toEnum
import com.mitanix.component_invite.data.json.entity.GuestJson
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_invite.domain.entity.GuestStatusType

object GuestMapper : BaseMapper<Guest, GuestJson> {

    override fun fromJson(json: GuestJson): Guest {
         // The positional arguments must follow Guest's constructor order. A missing
         // is_trusted_path reads as false, and the status string goes through toEnum.
         return Guest(
                json.id,
                json.name,
                json.surname,
                json.fullname,
                json.email,
                toEnum(GuestStatusType::class, json.status),
                null,
                json.language,
                json.is_trusted_path?: false)
    }

    override fun toJson(entity: Guest): GuestJson {
        // The full name is sent as null, while status and language are left to GuestJson's
        // defaults.
        return GuestJson(
                id = entity.id,
                name = entity.name,
                surname = entity.surname,
                fullname = null,
                email = entity.email,
                is_trusted_path = entity.trusted)
    }
}
