/*
 * The building block of the about JSON. Every field, the gallery list included, may be null or
 * absent.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AboutBuildingJson(
    val name: String?,
    val address: String?,
    val description: String?,
    val gallery: List<ImageJson>?
)
