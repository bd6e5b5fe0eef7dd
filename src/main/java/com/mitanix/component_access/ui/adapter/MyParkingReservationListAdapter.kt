/*
 * Shows a paged list of the user's parking reservations in a RecyclerView, with one extra progress
 * row at the end. getItemViewType returns a layout id, onCreateViewHolder inflates that id and
 * picks the matching holder, and MyInvitationViewHolder fills a reservation row. DiffCallback
 * matches rows by uuid.
 */
package com.mitanix.component_access.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.device.extension.getDateIntervalFormatted
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_access.R
import com.mitanix.component_access.R.id as ViewIds
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_access.domain.entity.ParkingReservationType
import org.joda.time.Interval

class MyParkingReservationListAdapter :
    BaseSwpDiffListAdapter<ParkingReservation>(DiffCallback) {

    /**
     * Only the title view id is handed to the base adapter as a shared element.
     */
    override var sharedElementsIds: MutableList<Int>? = mutableListOf(
        ViewIds.txtTitle
    )

    /**
     * viewType is the layout resource id from getItemViewType, so it is inflated directly; any
     * other id throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ParkingReservation> = when (viewType) {
        R.layout.my_parking_reservation_item_view ->
            MyInvitationViewHolder(parent.inflateLayout(viewType))
        R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(
            parent.inflateLayout(
                viewType
            )
        )
        else -> throw Throwable("unknown viewType")
    }

    override fun getItemViewType(position: Int): Int {
        // Hint: itemCount includes +1 for the progress bar
        return when (itemCount) {
            // With itemCount 4, position 3 gives 3 + 1 == 4 and gets the progress layout, while
            // positions 0 to 2 get reservation rows.
            position + 1 -> R.layout.list_item_view_extra
            else -> R.layout.my_parking_reservation_item_view
        }
    }

    class MyInvitationViewHolder(
        item: View
    ) : BaseViewHolder<ParkingReservation>(item) {

        private val availableSpotText = item.findViewById<TextView>(ViewIds.txtAvailableSpot)
        private val titleText = item.findViewById<TextView>(ViewIds.txtTitle)
        private val subtitleText = item.findViewById<TextView>(ViewIds.txtSubtitle)


        override fun bind(data: ParkingReservation) {
            // If a reservation type has no string resource, the label keeps its old text, and the
            // next line hides it.
            data.reservationType.stringRes?.let {
                availableSpotText.setText(it)
            }

            availableSpotText.setVisibleOrGone(data.reservationType.stringRes != null)

            titleText.text =
                titleText.context.getString(R.string.parking_my_reservations_spot, data.spotNumber)

            val start = data.start
            // EMPLOYEE_LONG_TERM reservations pass a null end to Joda's Interval, which reads null
            // as the current instant, so their stored end date is never shown.
            val end =
                if (data.reservationType != ParkingReservationType.EMPLOYEE_LONG_TERM) data.end else null

            subtitleText.text = Interval(start, end).getDateIntervalFormatted()
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<ParkingReservation>() {
        override fun areItemsTheSame(oldItem: ParkingReservation, newItem: ParkingReservation) =
            oldItem.uuid == newItem.uuid

        /**
         * Returning false for every pair makes DiffUtil count each matched item as changed, so
         * bind runs again for it on every submitted list.
         */
        override fun areContentsTheSame(
            oldItem: ParkingReservation,
            newItem: ParkingReservation
        ) =
            false
    }
}
