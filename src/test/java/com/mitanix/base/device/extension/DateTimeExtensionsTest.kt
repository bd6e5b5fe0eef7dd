/*
 * JUnit checks of the date, time and enum extension functions. The init block sets the building
 * timezone to Europe/Prague for each test instance that JUnit creates.
 */
package com.mitanix.base.device.extension

import com.mitanix.base.data.extension.toEnum
import com.mitanix.base.domain.BuildingConfig
import org.joda.time.DateTime
import org.joda.time.Interval
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DateTimeExtensionsTest {

    init {
        BuildingConfig.timezone = "Europe/Prague"
    }

    @Test
    fun timesRoundToTheNearestQuarterHour() {
        // The rounding goes to the nearest quarter hour: 10:22 goes down to 10:15 and 10:53 goes
        // up to 11:00.
        assertEquals(DateTime(2026, 3, 2, 10, 15), DateTime(2026, 3, 2, 10, 22).roundDateToNext15Minutes())
        assertEquals(DateTime(2026, 3, 2, 11, 0), DateTime(2026, 3, 2, 10, 53).roundDateToNext15Minutes())
        // 52 is 7 past 45 and 8 short of 60, so it becomes 45. 53 is 7 short of 60, so it wraps to
        // 0.
        assertEquals(45, roundToNear15Minutes(52))
        assertEquals(0, roundToNear15Minutes(53))
    }

    @Test
    fun anIntervalIsAMultiDayPassOnlyWhenItEndsOnAnotherDate() {
        assertFalse(Interval(DateTime(2026, 3, 2, 8, 0), DateTime(2026, 3, 2, 23, 0)).isMultiDayPass())
        // An interval ending at 01:00 on the next date counts, even though it spans only 17 hours.
        assertTrue(Interval(DateTime(2026, 3, 2, 8, 0), DateTime(2026, 3, 3, 1, 0)).isMultiDayPass())
    }

    @Test
    fun apiDateTimesReadBackAsTheSameInstant() {
        val dateTime = getDateTimeFromApiDateTimeString("2026-03-02T10:15:00+01:00")
        // The +01:00 offset makes 10:15 local equal 09:15 UTC, which formats with a Z suffix.
        assertEquals("2026-03-02T09:15:00Z", dateTime.withZone(org.joda.time.DateTimeZone.UTC).getApiDateTimeStringFromDateTime())
    }

    enum class Status { VERIFIED, UNKNOWN }

    @Test
    fun apiValuesMapToEnumsIgnoringCaseWithTheirFallback() {
        // The class form returns null for an unknown value, while the string form falls back to
        // the value it is given.
        assertEquals(Status.VERIFIED, Status::class.toEnum("verified"))
        assertNull(Status::class.toEnum("other"))
        assertEquals(Status.UNKNOWN, "other".toEnum(Status.UNKNOWN))
    }
}
