/*
 * Converts and formats Joda-Time values. It moves dates into the building's configured timezone
 * and round-trips ISO-8601 API strings without milliseconds. It builds locale-dependent labels
 * from Joda's medium, long and short styles, and tests dates against today, this week and this
 * year. It also rounds times to quarter hours. Composite labels, such as the interval text, reuse
 * the single-value formatters, so changing one style changes every label built on it.
 */
package com.mitanix.base.device.extension

import com.mitanix.base.domain.BuildingConfig
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * Resolved once, when the file's class loads; an unrecognised ID makes DateTimeZone.forID throw at
 * that point.
 */
private val buildingTimezone: DateTimeZone = DateTimeZone.forID(BuildingConfig.timezone)

fun getBuildingTimezone(): DateTimeZone = buildingTimezone

fun DateTime.withBuildingZone(): DateTime{
    return this.withZone(buildingTimezone)
}

/**
 * Compares only raw offsets, ignoring daylight saving, so zones with equal standard offsets count
 * as the same.
 */
val isUserInSameTimezoneAsBuilding : Boolean get() = (buildingTimezone.toTimeZone().rawOffset == TimeZone.getDefault().rawOffset)

/**
 * Printing and parsing share one formatter, so strings from this function parse back; input that
 * does not match its pattern makes parseDateTime throw.
 */
fun DateTime.getApiDateTimeStringFromDateTime(): String = ISODateTimeFormat.dateTimeNoMillis().print(this)
fun getDateTimeFromApiDateTimeString(dateTimeString: String): DateTime {
    return ISODateTimeFormat.dateTimeNoMillis().parseDateTime(dateTimeString)
}

fun DateTime.isAtTheSameYear(dateTimeTo: DateTime): Boolean = this.year() == dateTimeTo.year()
fun DateTime.isAtTheSameDay(dateTimeTo: DateTime): Boolean = this.toLocalDate().isEqual(dateTimeTo.toLocalDate())

fun DateTime.getFormattedDateAtTheSameYear(dateTimeTo: DateTime): String =
    "${getFormattedDate()} - ${dateTimeTo.getFormattedDateWithYear()}"

fun DateTime.getFormattedDateAtDifferentYears(dateTimeTo: DateTime): String =
    "${getFormattedDateWithYear()} - ${dateTimeTo.getFormattedDateWithYear()}"

fun DateTime.getFormattedDate(): String =
    DateTimeFormat.mediumDate().print(this)

fun LocalDate.getFormattedDate(): String =
    DateTimeFormat.mediumDate().print(this)

fun DateTime.getFormattedDateForApiRequest(): String =
    this.toString("yyyy-MM-dd")

fun DateTime.getFormattedDateWithYear(): String =
    DateTimeFormat.longDate().print(this)

fun LocalDate.getFormattedDateWithYear(): String =
    DateTimeFormat.longDate().print(this)

fun LocalTime.getFormattedTime(): String =
    DateTimeFormat.shortTime().print(this)

fun DateTime.getFormattedTime(): String =
    DateTimeFormat.shortTime().print(this)

fun DateTime.getFormattedDateWithTime(): String =
    "${getFormattedDate()} ${getFormattedTime()}"

fun DateTime.getFormattedDateWithYearAndTime(): String =
    "${getFormattedDateWithYear()} ${getFormattedTime()}"

/**
 * Capitalises the day name in the default locale; the first occurrence of its first character is
 * that character itself. An empty name would make first() throw.
 */
fun DateTime.getDayName(): String {
    val localizedDay = this.dayOfWeek().getAsText(Locale.getDefault())
    return localizedDay.replaceFirst(localizedDay.first(), localizedDay.first().uppercaseChar())
}

fun DateTime.getDayNameWithTime(): String =
    "${getDayName()} ${getFormattedTime()}"

/**
 * LocalDate() is the current date in the default zone, while the DateTime versions take the date
 * in the value's own zone.
 */
fun LocalDate.isToday(): Boolean =
    this == LocalDate()

fun LocalDate.isTomorrow(): Boolean =
    this == LocalDate().plusDays(1)

fun DateTime.isToday(): Boolean =
    toLocalDate() == LocalDate()

fun DateTime.isTomorrow(): Boolean =
    toLocalDate() == LocalDate().plusDays(1)

fun DateTime.isYesterday(): Boolean =
    toLocalDate() == LocalDate().minusDays(1)

/**
 * Monday through Sunday of the current week, inclusive, compared at start of day; withDayOfWeek
 * stays inside the same week, so Sunday is its last day.
 */
fun DateTime.isThisWeek(): Boolean {
    val currentDate = this.withTimeAtStartOfDay()
    val today = DateTime.now().withTimeAtStartOfDay()
    val firstDayOfTheWeek = today.withDayOfWeek(DateTimeConstants.MONDAY)
    val lastDayOfTheWeek = today.withDayOfWeek(DateTimeConstants.SUNDAY)
    return (firstDayOfTheWeek.isBefore(currentDate) or firstDayOfTheWeek.isEqual(currentDate))
            && (lastDayOfTheWeek.isAfter(currentDate) or lastDayOfTheWeek.isEqual(currentDate))
}

fun DateTime.isThisYear(): Boolean {
    return this.year() == DateTime.now().year()
}

/**
 * Gives false when end is null; otherwise gives true when start and end fall on different calendar
 * dates.
 */
fun Interval.isMultiDayPass(): Boolean =
    this.end?.toLocalDate()?.let { !it.isEqual(start?.toLocalDate()) } ?: false

fun Interval.getDateIntervalFormatted(): String {
    val dateFromFormatted = start?.getFormattedDateWithYear()
    val dateUntilFormatted = end?.getFormattedDateWithYear()
    val timeFromFormatted = start?.getFormattedTime()
    val timeUntilFormatted = end?.getFormattedTime()
    // With no end time, only the start is printed; a same-day interval shows its date once, as in
    // "date, 09:00 - 17:00".
    return timeUntilFormatted?.let {
        if (isMultiDayPass())
            "$dateFromFormatted, $timeFromFormatted - $dateUntilFormatted, $timeUntilFormatted"
        else "$dateFromFormatted, $timeFromFormatted - $timeUntilFormatted"
    } ?: "$dateFromFormatted, $timeFromFormatted"
}

/* constants for roundDateToNext15Minutes function */
const val TIME_MINUTE_INTERVAL = 15

/**
 * rounds time to the nearest 15 minutes interval (00, 15, 30, 45)
 */
fun DateTime.roundDateToNext15Minutes(): DateTime {
    // Example: 10:22:30 is 22.5 minutes past 10:00, and 22.5/15 = 1.5 rounds to 2, giving 10:30.
    // 10:05 gives 0.33, which rounds to 0, giving 10:00. 10:53 gives 3.53, which rounds to 4,
    // giving 11:00.
    val baseTime = this.hourOfDay().roundFloorCopy() /* reset to the start of the hour */
    val minutes = Duration(baseTime, this).millis / 60000.0 /* calculate minutes from base date to current date */
    val nearestCustomMinuteInterval = (minutes / TIME_MINUTE_INTERVAL).roundToInt() * TIME_MINUTE_INTERVAL
    return  baseTime.plusMinutes(nearestCustomMinuteInterval)
}


/* rounds minutes to the nearest quarter hour, wrapping around at 60 */
fun roundToNear15Minutes(minutes: Int): Int {
    // Example: 52 has remainder 7 and becomes 45. 53 has remainder 8 and becomes 60, which % 60
    // turns into 0 with no hour carried.
    val diff = minutes % 15
    return (if(diff >= 8){
        minutes + (15 - diff)
    } else {
        minutes - diff
    }) % 60
}
