/*
 * Holds one public transport departure as a serializable value object.
 */
package com.mitanix.component_transport.domain.entity

import androidx.annotation.ColorInt
import org.joda.time.DateTime
import java.io.Serializable

/**
 * Every field except id may be null, and the two ColorInt colors are var, so they can be set after
 * construction.
 */
data class PublicTransport(
    val id: Long,
    val departureStation: String?,
    val departureTime: DateTime?,
    val nextStation: String?,
    val destinationStation: String?,
    val lineName: String?,
    val type: PublicTransportType?,
    @param:ColorInt var backgroundColor: Int?,
    @param:ColorInt var textColor: Int?
) : Serializable
