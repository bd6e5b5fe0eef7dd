/*
 * Refers to a user by numeric id, with an optional display name.
 */
package com.mitanix.component_reservation.domain.entity

data class ReservationFrameUser(
    val id: Long,
    val name: String?,
)
