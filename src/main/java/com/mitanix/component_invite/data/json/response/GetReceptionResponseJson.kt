/*
 * Wraps a response's receptions list, which Moshi leaves null when the key is missing.
 */
package com.mitanix.component_invite.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_invite.data.json.entity.ReceptionJson
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class GetReceptionResponseJson(val receptions: List<ReceptionJson>?)
