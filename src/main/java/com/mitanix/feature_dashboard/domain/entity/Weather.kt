package com.mitanix.feature_dashboard.domain.entity

/**
 * The weather at the building; temperature is in degrees Celsius.
 */
data class Weather(
    val temperature: Int,
    val iconUrl: String?,
    val description: String?
)
