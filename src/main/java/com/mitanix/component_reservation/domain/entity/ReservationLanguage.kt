/*
 * Pairs an optional display label with an optional language identifier.
 */
package com.mitanix.component_reservation.domain.entity

data class ReservationLanguage(
    val label: String?,
    val languageId: String?
)
