package com.mitanix.component_event.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.GpsJson
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * source is the event's origin (facebook, eventbrite, internal).
 */
@Keep
@JsonClass(generateAdapter = true)
data class EventJson(
    val id: Long,
    val name: String?,
    val description: String?,
    val date_from: String?,
    val date_to: String?,
    val date_humanized: String?,
    val phone: String?,
    val email: String?,
    val url: String?,
    val place_name: String?,
    val gps: GpsJson?,
    val images: List<ImageJson>?,
    val source: String?
)
