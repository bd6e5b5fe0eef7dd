package com.mitanix.component_invite.data.json.request

import androidx.annotation.Keep
import com.mitanix.component_invite.data.json.entity.GuestJson
import com.squareup.moshi.JsonClass

/**
 * Body of creating and editing an invitation; dates in the API's date-time format.
 * bypass_reception: the guests go straight up, without checking in at the reception.
 */
@Keep @JsonClass(generateAdapter = true)
data class InvitationRequestJson(
        val date_from: String,
        val date_to: String,
        val guests: List<GuestJson>,
        val language: String?,
        val reception_id: String?,
        val parking_allowed: Boolean,
        val bypass_reception: Boolean = false
)
