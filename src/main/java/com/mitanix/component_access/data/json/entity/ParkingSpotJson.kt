/*
 * Models one parking spot decoded by a Moshi-generated adapter, with JSON keys matching the
 * snake_case property names.
 */
package com.mitanix.component_access.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Every field except license_plate is non-null with no default, so a missing or null value for any
 * of them fails decoding.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ParkingSpotJson (
    val uuid: String,
    val company_uuid: String,
    val location_uuid: String,
    val number: String,
    val occupied: Boolean,
    val is_public: Boolean,
    val status: String,
    val label: String,
    val type: String,
    val license_plate: String?,
)
