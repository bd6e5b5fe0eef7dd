/*
 * Shows a single parking reservation: an optional reservation-type label, the spot number as the
 * title, and a time line. The format of the time line depends on the reservation type. Only the
 * first item of data is read.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.TextView
import com.mitanix.base.device.extension.getDateIntervalFormatted
import com.mitanix.base.device.extension.getFormattedDateWithYear
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_access.domain.entity.ParkingReservationType
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import org.joda.time.Interval

class ParkingReservationViewHolder(
    item: View
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val availableSpotView = item.findViewById<TextView>(R.id.txtAvailableSpot)
    private val titleView = item.findViewById<TextView>(R.id.txtTitle)
    private val subtitleView = item.findViewById<TextView>(R.id.txtSubtitle)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // data must be non-empty and its first item a ParkingReservationItem. Otherwise first()
        // throws NoSuchElementException or the cast throws ClassCastException.
        val filteredData = (data.first() as WidgetContent.ParkingReservationItem).value
        availableSpotView.run {
            filteredData.reservationType.stringRes?.let {
                setText(it)
            }
        }
        // The label is hidden for reservation types that have no string resource.
        availableSpotView.setVisibleOrGone(filteredData.reservationType.stringRes != null)
        titleView.text = titleView.context.getString(R.string.parking_my_reservations_spot, filteredData.spotNumber)
        // EMPLOYEE_LONG_TERM shows only the start date and time; every other type shows the range
        // from start to end.
        subtitleView.text = if (filteredData.reservationType == ParkingReservationType.EMPLOYEE_LONG_TERM) {
            "${filteredData.start.getFormattedDateWithYear()}, ${filteredData.start.getFormattedTime()}"
        } else {
            // A Joda Interval throws IllegalArgumentException when end is before start.
            Interval(filteredData.start, filteredData.end).getDateIntervalFormatted()
        }
    }
}
