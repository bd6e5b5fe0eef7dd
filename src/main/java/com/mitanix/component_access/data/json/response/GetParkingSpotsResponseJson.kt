/*
 * Moshi response model holding a list of company entries and one spot count object; @Keep stops
 * code shrinking from removing it.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_access.data.json.entity.ParkingSpotCompanyJson
import com.mitanix.component_access.data.json.entity.ParkingSpotsJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetParkingSpotsResponseJson(
    val companies: List<ParkingSpotCompanyJson>,
    val spots_count: ParkingSpotsJson,
)
