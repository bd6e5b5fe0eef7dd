/*
 * Moshi form of an invitation with its guests, reception id and parking flag. Every field is
 * nullable, and dates are kept as strings.
 */
package com.mitanix.component_invite.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class InvitationJson(
        val id: Long?,
        val name: String?,
        val title_generated: String?,
        val description: String?,
        val additional_info_invite: String?,
        val date_from: String?,
        val date_to: String?,
        val guests: List<GuestJson>?,
        val reception_id: String?,
        val parking_allowed: Boolean?
)
