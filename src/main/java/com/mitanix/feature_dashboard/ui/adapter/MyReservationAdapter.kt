/*
 * Shows the user's reservations in a diffed list, one row per reservation with its product name
 * and its start date and time. The optional constructor callback is exposed as onItemClickListener
 * from BaseSwpDiffListAdapter. DiffCallback matches rows by id and rebinds a row when the two
 * reservations are not equal.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.device.extension.getFormattedDateWithTime
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.R.id as ViewId

class MyReservationAdapter(onMyReservationClicked: ((Reservation) -> Unit)? = null) :
    BaseSwpDiffListAdapter<Reservation>(DiffCallback) {

    /**
     * The default null leaves rows without a click callback.
     */
    override var onItemClickListener: ((Reservation) -> Unit)? = onMyReservationClicked

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyReservationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_my_reservation,
                parent,
                false
            )

        return MyReservationViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Counts currentList, the list last submitted for diffing.
        return currentList.size
    }

    object DiffCallback : DiffUtil.ItemCallback<Reservation>() {
        override fun areItemsTheSame(oldItem: Reservation, newItem: Reservation): Boolean {
            // Identity is the id; full equality then decides whether a row with the same id is
            // rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Reservation, newItem: Reservation): Boolean {
            return oldItem == newItem
        }
    }

    inner class MyReservationViewHolder(view: View) : BaseViewHolder<Reservation>(view) {

        private val productNameView: TextView = view.findViewById(ViewId.txtProductName)
        private val dateView: TextView = view.findViewById(ViewId.txtDateFrom)

        override fun bind(data: Reservation) {
            // A reservation without a product gets empty name text.
            productNameView.text = data.reservationsProduct?.name
            // from is formatted directly, with both the date and the time of day.
            dateView.text = data.from.getFormattedDateWithTime()
        }

    }
}
