/*
 * A point given by lat and lng, either of which may be null.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GpsJson(
    val lat: Double?,
    val lng: Double?
)
