/*
 * Moshi-serializable floor with an id, a name, available floor ids and a featured flag.
 */
package com.mitanix.component_elevators.domain.entity

import com.squareup.moshi.JsonClass

/**
 * Generated equals and hashCode compare availableFloorIds by array reference, not contents.
 */
@JsonClass(generateAdapter = true)
data class ElevatorFloor (
    var id: Long,
    val name: String,
    val availableFloorIds: Array<Long>,
    var isFeatured: Boolean = false
) {
    companion object {
        const val ELEVATOR_FLOOR_ID = "elevator_floor_id"
    }
}
