/*
 * Holds one card's details read from JSON. Every field is nullable, and device and serial_number
 * accept any JSON value type.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CardDetailJson(
    val uuid: String?,
    val card_number: String?,
    val type: String?,
    val state: String?,
    val provider: String?,
    val facility_code: String?,
    val device: Any?,
    val serial_number: Any?,
    val created_at: String?
)
