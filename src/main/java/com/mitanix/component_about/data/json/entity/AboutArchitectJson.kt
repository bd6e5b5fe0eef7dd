/*
 * The architect block of the about JSON. Every field is nullable, so missing keys are read as
 * null.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AboutArchitectJson(
    val name: String?,
    val company: String?,
    val image: ImageJson?,
    val quote: String?
)
