/*
 * Holds parking spot counts by category; every count is nullable, so a missing or null key yields
 * null.
 */
package com.mitanix.component_access.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ParkingSpotsJson (
    var free: Long?,
    var occupied: Long?,
    var reserved: Long?,
    var pool_free: Long?,
    var total: Long?
)
