/*
 * A reservation's time span between from and to, its frames, and optional product, company and
 * user.
 */
package com.mitanix.component_reservation.domain.entity

import org.joda.time.DateTime

data class Reservation(
    val from: DateTime,
    val id: Long,
    val reservationsFrames: List<ReservationFrame>,
    val reservationsProduct: ReservationProduct?,
    val to: DateTime,
    val company: ReservationFrameCompanyOrUser?,
    val user: ReservationFrameCompanyOrUser?
)
