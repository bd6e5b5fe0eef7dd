/*
 * Holds one reservation time window with a mutable status and an optional list of reservations,
 * where identity depends only on the start and end instants. A list extension turns the span
 * covered by several frames into one display string.
 */
package com.mitanix.component_reservation.domain.entity

import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.device.extension.getFormattedDateWithYear
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.base.device.extension.isAtTheSameDay
import org.joda.time.DateTime

data class ReservationFrame(
    val from: DateTime,
    val to: DateTime,
    var status: ReservationStatusType,
    val reservations: List<Reservation>?
) {
    // Two frames are equal when they cover the same instants; status and reservations are ignored.
    override fun equals(other: Any?): Boolean {
        val frame = other as? ReservationFrame
        return frame != null && frame.from.millis == from.millis && to.millis == frame.to.millis
    }

    /**
     * The hash uses the same two millisecond values as equals, so frames that are equal always
     * hash alike and work as set or map keys.
     */
    override fun hashCode(): Int {
        var result = from.millis.hashCode()
        result = 31 * result + to.millis.hashCode()
        return result
    }

    companion object {
        /**
         * The start comes from the earliest-starting frame and the end from the frame with the
         * latest start, not from the latest end; an empty list yields an empty string.
         */
        fun List<ReservationFrame>.getDateIntervalFormatted(): String = this.sortedBy { it.from }
            .let {
            safeLet(it.firstOrNull()?.from, it.lastOrNull()?.to) { safeDateFrom, safeDateTo ->
                val dateFrom = safeDateFrom.getFormattedDateWithYear()
                val dateTo = safeDateTo.getFormattedDateWithYear()
                val timeFrom = safeDateFrom.getFormattedTime()
                val timeTo = safeDateTo.getFormattedTime()
                // Frames on one day give "date, 09:00 - 10:00"; across days the end date is
                // repeated before its time.
                if (!safeDateFrom.isAtTheSameDay(safeDateTo)) {
                    "$dateFrom, $timeFrom - $dateTo, $timeTo"
                } else {
                    "$dateFrom, $timeFrom - $timeTo"
                }
            }
        } ?: ""
    }
}
