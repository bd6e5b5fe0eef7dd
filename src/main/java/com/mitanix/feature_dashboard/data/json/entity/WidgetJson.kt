package com.mitanix.feature_dashboard.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A widget of a dashboard: its type (a WidgetTypeJson name) and layout (a WidgetLayoutJson name).
 */
@Keep
@JsonClass(generateAdapter = true)
data class WidgetJson(
    val name: String,
    val layout: String?
)
