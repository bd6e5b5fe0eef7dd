package com.mitanix.feature_dashboard.domain.entity

/**
 * A dashboard as shown: the greeting, the weather and the widgets (the server's and those the app adds).
 */
data class Dashboard(
    val salutation: String? = null,
    val weather: Weather? = null,
    var widgets: List<Widget> = emptyList()
)
