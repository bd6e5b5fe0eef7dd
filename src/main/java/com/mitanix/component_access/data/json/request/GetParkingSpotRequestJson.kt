/*
 * A request body with from and to, both required non-null strings.
 */
package com.mitanix.component_access.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetParkingSpotRequestJson(
    val from: String,
    val to: String
)
