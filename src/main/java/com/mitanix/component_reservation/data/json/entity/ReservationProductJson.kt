/*
 * Reservable product as parsed by Moshi, in which every field except id may be null.
 * next_available_frame, company and fields nest further JSON types. The snake_case property names
 * are the JSON keys themselves, so renaming one would break parsing.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class ReservationProductJson(
    val id: Long,
    val name: String?,
    val annotation: String?,
    val images: List<ImageJson>?,
    val location: String?,
    val max_reservation_before: Int?,
    val next_available_frame: ReservationFrameJson?,
    val status: String?,
    val week_status: String?,
    val type: String?,
    val count: Int?,
    val time_from: String?,
    val time_to: String?,
    val company: ReservationCompanyJson?,
    val is_additional_info_required: Boolean?,
    val additional_info_question: String?,
    val is_sensitive: Boolean?,
    val is_bookable: Boolean?,
    val fields: List<ReservationAddOnFieldJson>?,
)
