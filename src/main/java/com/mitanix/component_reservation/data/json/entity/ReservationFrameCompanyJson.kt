/*
 * Company reference inside a frame: a required id plus an optional name.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class ReservationFrameCompanyJson(
    val id: Long,
    val name: String?,
)
