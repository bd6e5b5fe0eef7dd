package com.mitanix.component_transport.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * departure_time is an API date-time string; the colours are "#RRGGBB" strings.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PublicTransportJson(
    val id: Long,
    val type: String?,
    val line_name: String?,
    val departure_station: String?,
    val departure_time: String?,
    val next_station: String?,
    val destination_station: String?,
    val background_color: String?,
    val text_color: String?
)
