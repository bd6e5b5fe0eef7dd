package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.AddressJson
import com.mitanix.baseapp.data.json.entity.GpsJson
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * A place near the building (shop, restaurant, service); icon names a PlaceIconType.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PlaceJson(
    val id: Long,
    val name: String,
    val content: String?,
    val annotation: String?,
    val phone: String?,
    val email: String?,
    val url: String?,
    val address: AddressJson?,
    val gps: GpsJson,
    val places_categories: List<PlaceCategoryJson>?,
    val is_open: Boolean?,
    val icon: String,
    val distance: Double?,
    val enabled: Boolean?,
    val facebook: String?,
    val retailer: Boolean?,
    val images: List<ImageJson>?
)
