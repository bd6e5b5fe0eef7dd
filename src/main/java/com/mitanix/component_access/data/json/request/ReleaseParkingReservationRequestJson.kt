/*
 * Request body carrying a required integer count of days to release.
 */
package com.mitanix.component_access.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReleaseParkingReservationRequestJson(
    var release_days: Int,
)
