/*
 * Domain event built from API JSON by EventMapper. Every field except id and source is nullable,
 * and id is the only mutable one.
 */
package com.mitanix.component_event.domain.entity

import com.mitanix.baseapp.domain.entity.Gps
import com.mitanix.baseapp.domain.entity.Image

data class Event(
    var id: Long,
    val name: String?,
    val description: String?,
    val dateFrom: String?,
    val dateTo: String?,
    val dateHumanized: String?,
    val phone: String?,
    val email: String?,
    val url: String?,
    val placeName: String?,
    val gps: Gps?,
    val images: List<Image>?,
    val source: EventSourceType,
)
