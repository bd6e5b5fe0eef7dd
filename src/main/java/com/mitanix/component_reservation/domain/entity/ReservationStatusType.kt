/*
 * Frame states: free, blocked, or a system buffer before or after.
 */
package com.mitanix.component_reservation.domain.entity

enum class ReservationStatusType {
    FREE,
    BLOCKED,
    SYSTEM_BUFFER_BEFORE,
    SYSTEM_BUFFER_AFTER
}
