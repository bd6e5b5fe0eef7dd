/*
 * Groups five mutable parking counts, each of which may be null.
 */
package com.mitanix.component_access.domain.entity

data class ParkingSpots(
    var free: Long?,
    var occupied: Long?,
    var reserved: Long?,
    var poolFree: Long?,
    var total: Long?
)
