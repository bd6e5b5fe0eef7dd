package com.mitanix.baseapp.domain.entity

/**
 * A building or a floor; a building lists its floors in locations.
 */
data class Location(
    val id: Long,
    val name: String,
    val locations: List<Location>? = null
)
