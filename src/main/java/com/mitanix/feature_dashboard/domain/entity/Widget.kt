package com.mitanix.feature_dashboard.domain.entity

import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson

/**
 * A widget of a dashboard: its type and layout. The widgets the app adds itself carry a priority
 * (higher first; the server's widgets have 0 and keep their order between them). last is set
 * when the widget's source holds all its items, so no "more" item is needed.
 */
data class Widget(
    val name: WidgetTypeJson,
    val layout: WidgetLayoutJson?,
    val priority: Int = 0,
    val last: Boolean = false
) {
    fun isLast(): Boolean = last
}
