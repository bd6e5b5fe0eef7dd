/*
 * Models a parking reservation list response whose parkingReservation array of ParkingSpotJson
 * entries may be null.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep

import com.mitanix.component_access.data.json.entity.ParkingSpotJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetMyParkingReservationListResponseJson(
    val parkingReservation: List<ParkingSpotJson>?
)
