/*
 * Pairs an optional name with an optional uuid; either may be null.
 */
package com.mitanix.component_reservation.domain.entity

data class ReservationFrameCompanyOrUser(val name: String?, val uuid: String?)
