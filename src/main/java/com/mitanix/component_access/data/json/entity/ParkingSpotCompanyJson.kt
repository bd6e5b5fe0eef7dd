/*
 * Models a parking company record decoded by a Moshi-generated adapter, whose JSON keys match the
 * snake_case property names; logo and spots_count hold nested JSON objects.
 */
package com.mitanix.component_access.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * Only uuid is required; the other fields default to null when their key is absent, and the two
 * Any? fields take any JSON value as untyped maps, lists or primitives.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ParkingSpotCompanyJson(
    val uuid: String,
    val cms_created: String? = null,
    val cms_updated: String? = null,
    val email: String? = null,
    val facebook: String? = null,
    val guaranteed_spots: Int? = null,
    val linkedin: String? = null,
    val logo: ImageJson? = null,
    val name: String? = null,
    val office_manager_email: Any? = null,
    val password_policy: Any? = null,
    val phone: String? = null,
    val position: Int? = null,
    val show_in_neighbours: Boolean? = null,
    val spots_count: ParkingSpotsJson? = null,
    val url: String? = null
)
