/*
 * A place's category, with a required name and a PlaceIconType icon.
 */
package com.mitanix.component_about.domain.entity

data class PlaceCategory(
    val id: Long,
    val name: String,
    val description: String?,
    val iconType: PlaceIconType
)
