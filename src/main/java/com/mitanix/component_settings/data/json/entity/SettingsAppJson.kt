/*
 * App settings; minimal_android_version is a string and may be null.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SettingsAppJson(
    val minimal_android_version: String?
)
