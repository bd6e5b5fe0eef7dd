/*
 * A selectable choice with an optional id and display label.
 */
package com.mitanix.component_reservation.domain.entity

data class ReservationAddOnOption(
    val id: Int?,
    val label: String?
)
