/*
 * Moshi-mapped app section holding a nullable minimal Android version string.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsApp(
    val minimalAndroidVersion: String?
)
