/*
 * Builds the domain invitation from its JSON form, turning the two date strings into a time
 * interval and mapping the nested guests through GuestMapper.
 */
package com.mitanix.component_invite.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.component_invite.data.json.entity.InvitationJson
import com.mitanix.component_invite.domain.entity.Invitation
import org.joda.time.Interval

object InvitationMapper : BaseMapper<Invitation, InvitationJson> {

    override fun fromJson(json: InvitationJson): Invitation {
         // Each date string is parsed and passed through withBuildingZone before the Interval is
         // formed. Joda treats a null bound as the current instant and throws if the end precedes
         // the start. A null guest list stays null, and otherwise each guest is mapped into a list
         // presized to fit.
         return Invitation(
                 json.id,
                 json.name,
                 json.title_generated,
                 json.description,
                 json.additional_info_invite,
                 Interval(
                       json.date_from?.let { getDateTimeFromApiDateTimeString(it).withBuildingZone() },
                       json.date_to?.let { getDateTimeFromApiDateTimeString(it).withBuildingZone() }
                 ),
                 json.guests?.let { it.mapTo(ArrayList(it.size)) { GuestMapper.fromJson(it) } },
                 json.reception_id,
                 json.parking_allowed)
    }

    override fun toJson(entity: Invitation): InvitationJson {
        throw NotImplementedError()
    }
}
