package com.mitanix.feature_dashboard.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A dashboard: the greeting, the weather and its widgets in the order the server lists them.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DashboardJson(
    val salutation: String?,
    val weather: WeatherJson,
    val widgets: List<WidgetJson>
)
