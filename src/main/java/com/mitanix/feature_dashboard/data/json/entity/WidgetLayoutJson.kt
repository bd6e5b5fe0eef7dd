package com.mitanix.feature_dashboard.data.json.entity

/**
 * How a widget lays out its items.
 */
enum class WidgetLayoutJson {
    HORIZONTAL,
    HORIZONTAL_FULL,
    HORIZONTAL_SMALL,
    VERTICAL_FULL,
    GROUPED,
    CUSTOM
}
