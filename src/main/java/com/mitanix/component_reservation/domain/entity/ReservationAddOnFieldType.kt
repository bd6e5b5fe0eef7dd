/*
 * Kinds of add-on field, which the validators match to choose checks.
 */
package com.mitanix.component_reservation.domain.entity

enum class ReservationAddOnFieldType {
    TOGGLE,
    TEXT_FIELD,
    NUMBER_FIELD,
    TEXT_AREA,
    LISTBOX,
    TEXT

}
