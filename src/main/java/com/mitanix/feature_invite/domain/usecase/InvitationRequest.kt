package com.mitanix.feature_invite.domain.usecase

import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.component_invite.data.json.request.InvitationRequestJson
import com.mitanix.component_invite.data.mapper.GuestMapper
import com.mitanix.component_invite.domain.entity.Guest
import org.joda.time.DateTime

/**
 * The body that creating and editing an invitation send: the interval in the API's date-time
 * format, the guests, "en" when the invitation goes out in English (else the building's default
 * language), the chosen reception, parking and reception bypass.
 */
internal fun invitationRequestJson(
    start: DateTime,
    end: DateTime,
    guestList: List<Guest>,
    inEnglish: Boolean,
    bypassReception: Boolean,
    allowParking: Boolean,
    selectedReceptionUuid: String?
) = InvitationRequestJson(
    date_from = start.getApiDateTimeStringFromDateTime(),
    date_to = end.getApiDateTimeStringFromDateTime(),
    guests = guestList.map { GuestMapper.toJson(it) },
    language = if (inEnglish) "en" else null,
    reception_id = selectedReceptionUuid,
    parking_allowed = allowParking,
    bypass_reception = bypassReception
)
