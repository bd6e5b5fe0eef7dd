/*
 * Reservation as parsed by Moshi. id, both dates and reservations_frames are required, so a
 * response lacking any of them fails parsing, while product, company and user may be null.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class ReservationJson(
    val id: Long,
    val date_from: String,
    val date_to: String,
    val reservations_frames: List<ReservationFrameJson>,
    val reservations_product: ReservationProductJson?,
    val company: ReservationFrameCompanyOrUserJson?,
    val user: ReservationFrameCompanyOrUserJson?,
)
