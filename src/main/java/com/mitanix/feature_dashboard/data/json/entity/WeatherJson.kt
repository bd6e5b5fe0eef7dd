package com.mitanix.feature_dashboard.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The weather at the building: temperature in degrees Celsius, url of its icon, text describing it.
 */
@Keep
@JsonClass(generateAdapter = true)
data class WeatherJson(
    val temperature: Int,
    val url: String?,
    val text: String?
)
