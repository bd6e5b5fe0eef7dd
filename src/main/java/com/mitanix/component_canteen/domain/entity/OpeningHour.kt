/*
 * Turns one weekday's opening hours into display values: getDayName maps the lowercase day key to
 * a string resource, and getTimeLabel builds a "from - to" label from the ISO timestamps, else the
 * plain strings, else an opened/closed text.
 */
package com.mitanix.component_canteen.domain.entity

import android.content.Context

import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.component_canteen.R

import java.io.Serializable

/**
 * Opening hours for week days.
 */
data class OpeningHour(
    val id: Long?,
    val day: String?,
    val from: String?,
    val to: String?,
    val fromIso: String?,
    val toIso: String?,
    val opened: Boolean?,
    val isToday: Boolean?
) : Serializable {
    /**
     * Returns null for a null day or any key not among these seven lowercase names, such as
     * "Monday".
     */
    fun getDayName(): Int? = when (day) {
        "monday" -> R.string.global_label_monday
        "tuesday" -> R.string.global_label_tuesday
        "wednesday" -> R.string.global_label_wednesday
        "thursday" -> R.string.global_label_thursday
        "friday" -> R.string.global_label_friday
        "saturday" -> R.string.global_label_saturday
        "sunday" -> R.string.global_label_sunday
        else -> null
    }

    /**
     * The ISO branch needs both bounds; if only one ISO value is present, the plain from/to pair
     * is tried instead.
     */
    fun getTimeLabel(context: Context): String? =
        if (fromIso != null && toIso != null) {
            // Both ends take the same parse and building-zone step, so the two times are formatted
            // alike.
            val fromDate = getDateTimeFromApiDateTimeString(fromIso).withBuildingZone()
            val toDate = getDateTimeFromApiDateTimeString(toIso).withBuildingZone()

            "${fromDate.getFormattedTime()} - ${toDate.getFormattedTime()}"
        } else if (from != null && to != null) {
            "$from - $to"
        } else {
            // A null opened flag counts as closed.
            if (opened == true) context.getString(R.string.global_label_opened)
            else context.getString(R.string.openinghour_lbl_closed)
        }

    // Treats a missing flag as "not today"
    fun isTodayOrFalse(): Boolean = isToday ?: false
}
