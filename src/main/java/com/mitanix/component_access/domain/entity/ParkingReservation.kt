/*
 * Holds one parking reservation's identifiers, spot, licence plate, guest state and time window,
 * and implements Serializable so it can go through Java serialization.
 */
package com.mitanix.component_access.domain.entity

import java.io.Serializable
import org.joda.time.DateTime

/**
 * start is required but end is nullable, so a reservation can lack an end time.
 */
data class ParkingReservation(
    val uuid: String,
    val arrivalUuid: String,
    val companyUuid: String,
    val deletedAt: Any?,
    val employeeUuid: String,
    val end: DateTime?,
    val guestState: ParkingReservationGuestState,
    val isVisitor: Boolean,
    val licensePlate: String,
    val reservationId: String,
    val reservationType: ParkingReservationType,
    val spot: ParkingSpot,
    val spotNumber: String,
    val spotUuid: String,
    val start: DateTime,
    val userUuid: String?,
    val visitorUuid: Any?,
) : Serializable
