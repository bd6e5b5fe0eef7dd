/*
 * Event list categories, each with a label resource, an analytics context and a screen name, plus
 * the query values a list request uses. TODAY and THIS_WEEK produce a date range as API date
 * strings via getApiDateTimeStringFromDateTime. MY_COMPANY and MY_BUILDING produce a filter
 * keyword. EVENT_ALL produces neither.
 */
package com.mitanix.component_event.domain.entity

import androidx.annotation.StringRes
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.component_event.R
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

enum class EventListType(
    @StringRes val typeNameResId: Int?,
    val analyticsContext: String?,
    val screenName: String?
) {
    EVENT_ALL(R.string.events_category_label_all, "event", "Events_AllEvents"),
    TODAY(R.string.events_category_label_today, "event", "Events_Today"),
    THIS_WEEK(R.string.events_category_label_this_week, "event", "Events_ThisWeek"),
    MY_COMPANY(R.string.events_category_label_my_company, "event", "Events_MyCompany"),
    MY_BUILDING(R.string.events_category_label_my_building, "event", "Events_MyBuilding");

    /**
     * Gives an empty string for types without a range, but getDateFrom only calls it for TODAY and
     * THIS_WEEK.
     */
    private fun getFormattedDateStringFrom(type: EventListType) =
        when (type) {
            TODAY -> {
                // Midnight at the start of the current day in the default time zone.
                DateTime.now().withMillisOfDay(0)
            }
            THIS_WEEK -> {
                // Moves to Monday of the current ISO week at 00:00, so a Wednesday goes back two
                // days.
                DateTime.now().withDayOfWeek(DateTimeConstants.MONDAY).withMillisOfDay(0)
            }
            else -> {
                null
            }
        }?.run(DateTime::getApiDateTimeStringFromDateTime).orEmpty()

    private fun getFormattedDateStringTo(type: EventListType) =
        when (type) {
            TODAY -> {
                // Milliseconds are not reset, so the end time is 23:59:59 plus the current
                // millisecond value.
                DateTime.now().withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)
            }
            THIS_WEEK -> {
                // Moves to Sunday of the same ISO week, so this range covers Monday through
                // Sunday.
                DateTime.now().withDayOfWeek(DateTimeConstants.SUNDAY).withHourOfDay(23)
                    .withMinuteOfHour(59).withSecondOfMinute(59)
            }
            else -> {
                null
            }
        }?.run(DateTime::getApiDateTimeStringFromDateTime).orEmpty()

    /**
     * Other types give null rather than the helper's empty string.
     */
    fun getDateFrom() = when (this) {
        TODAY, THIS_WEEK -> {
            getFormattedDateStringFrom(this)
        }
        else -> {
            null
        }
    }

    fun getDateTo() = when (this) {
        TODAY, THIS_WEEK -> {
            getFormattedDateStringTo(this)
        }
        else -> {
            null
        }
    }

    /**
     * Keyword for company or building scoped lists, and null for the other types.
     */
    fun getFilter() = when (this) {
        MY_COMPANY -> "company"
        MY_BUILDING -> "building"
        else -> {
            null
        }
    }
}
