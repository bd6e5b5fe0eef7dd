/*
 * A company reference with a required id and optional name.
 */
package com.mitanix.component_reservation.domain.entity

data class ReservationCompany(
    val id: Long,
    val name: String? = null
)
