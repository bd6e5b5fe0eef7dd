/*
 * Refers to a company by numeric id, with an optional display name.
 */
package com.mitanix.component_reservation.domain.entity

data class ReservationFrameCompany(
    val id: Long,
    val name: String?,
)
