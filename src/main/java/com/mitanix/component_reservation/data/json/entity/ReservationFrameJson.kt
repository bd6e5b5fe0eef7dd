/*
 * One time frame with required from and to strings; it may also list the reservations it holds.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class ReservationFrameJson(
    val from: String,
    val to: String,
    val status: String?,
    val reservations: List<ReservationJson>?,
)
