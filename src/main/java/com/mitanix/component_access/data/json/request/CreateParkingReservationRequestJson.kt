/*
 * Carries a parking reservation request: a spot UUID plus from and to strings, none nullable.
 */
package com.mitanix.component_access.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateParkingReservationRequestJson(
    var spot_uuid: String,
    var from: String,
    var to: String,
)
