/*
 * Shows reservation frames in a RecyclerView list, with each frame wrapped together with optional
 * minutes and a first-or-last flag, and inflates item_reservation_frame for every row.
 * reservationProduct is handed to the view holder with each item at bind time, so it should be set
 * before the list is submitted. It is a plain field, and changing it later does not rebind rows
 * that are already shown.
 */
package com.mitanix.feature_reservation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.component_reservation.domain.entity.ReservationFrame
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.ui.viewholder.ReservationFramesViewHolder

class ReservationFramesAdapter :
    BaseDiffListAdapter<ReservationFramesAdapter.AdapterReservationFrame, ReservationFramesViewHolder>(DiffCallback) {

    var reservationProduct: ReservationProduct? = null

    data class AdapterReservationFrame(
        val reservationFrame: ReservationFrame,
        val minutes: Long? = null,
        var firstOrLastItem: Boolean? = null
    )

    object DiffCallback : DiffUtil.ItemCallback<AdapterReservationFrame>() {

        override fun areItemsTheSame(
            oldItem: AdapterReservationFrame,
            newItem: AdapterReservationFrame
        ): Boolean {
            // Frames count as the same row when their start times match, so two frames that start
            // at the same moment are treated as one item.
            return oldItem.reservationFrame.from == newItem.reservationFrame.from
        }

        override fun areContentsTheSame(
            oldItem: AdapterReservationFrame,
            newItem: AdapterReservationFrame
        ): Boolean {
            // Data class equality compares the frame, minutes and firstOrLastItem, so a change to
            // any of them redraws the row.
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ReservationFramesViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.bind(item, reservationProduct)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReservationFramesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reservation_frame, parent, false)
        return ReservationFramesViewHolder(view)
    }
}
