/*
 * Shows a capped list of public transport departures in a RecyclerView, with an optional last row
 * that counts further departures due within the hour. submitList copies the data and computes
 * upcomingCount, which getItemCount, getItemViewType and the last row's text all read, so the
 * count must be recomputed whenever the list changes. updateTimes is meant to be called repeatedly
 * to drop departures that have passed and redraw the minute countdowns. Each row binds the item at
 * its own position, and the last "more" row ignores its item.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.component_transport.domain.entity.PublicTransport
import com.mitanix.feature_dashboard.R
import org.joda.time.DateTime
import org.joda.time.Minutes

class PublicTransportAdapter(private val itemLimit: Int) : RecyclerView.Adapter<PublicTransportAdapter.BasePublicTransportViewHolder>() {

    /**
     * Mutable copy, so updateTimes can remove departed entries without touching the caller's list;
     * null means nothing was submitted and yields zero rows.
     */
    private var transports: MutableList<PublicTransport>? = null
    /**
     * Number of departures past the first itemLimit entries that leave within an hour; any value
     * above zero adds the extra last row.
     */
    private var upcomingCount: Int = 0

    fun submitList(itemList: List<PublicTransport>?) {

        this.transports = itemList?.toMutableList()
        countUpcomingDepartures()

        notifyDataSetChanged()
    }

    // Counts the items beyond the limit that depart within the next hour
    private fun countUpcomingDepartures() {
        val now = DateTime.now()
        // takeLast(size - itemLimit) picks the entries beyond the limit, clamped to zero when the
        // list is shorter. Example: 8 items, limit 5, two of the last three leave within the hour,
        // so upcomingCount is 2. Entries with a null departureTime are not counted.
        upcomingCount = transports?.let { _items ->
            _items.takeLast((_items.size - itemLimit).takeIf { it > 0 } ?: 0)
                .filter { it.departureTime?.isBefore(now.plusHours(1)) == true }
        }?.size ?: 0
    }

    /**
     * With 8 items, limit 5 and upcomingCount 2 this is min(8, 6) = 6 rows, the last being the
     * "more" row; when upcomingCount is 0 it is min(size, itemLimit) and no extra row appears.
     */
    override fun getItemCount() = minOf(transports?.size ?: 0, itemLimit + if (upcomingCount > 0) 1 else 0)

    override fun getItemViewType(position: Int): Int {
        // Only the final visible position switches type, and only while upcomingCount is positive.
        return if (upcomingCount > 0 && position == itemCount - 1) PUBLIC_TRANSPORT_AND_MORE_TYPE else PUBLIC_TRANSPORT_NORMAL_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePublicTransportViewHolder {
        return if (viewType == PUBLIC_TRANSPORT_AND_MORE_TYPE) {
            PublicTransportMoreOtherViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_public_transport_more, parent, false
                )
            )
        } else {
            PublicTransportViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_public_transport, parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: BasePublicTransportViewHolder, position: Int) {
        // get(position) stays in range because itemCount never exceeds the list size.
        holder.bind(transports?.get(position))
    }

    companion object {
        const val PUBLIC_TRANSPORT_NORMAL_TYPE = 1
        const val PUBLIC_TRANSPORT_AND_MORE_TYPE = 2
    }

    inner class PublicTransportViewHolder(view: View): BasePublicTransportViewHolder(view) {
        private val cardTransport : MaterialCardView = view.findViewById(R.id.cardTransportIcon)
        private val transportIcon : ImageView = view.findViewById(R.id.imgTransportIcon)
        private val transportNumber : TextView = view.findViewById(R.id.txtTransportNumber)
        private val destinationStation : TextView = view.findViewById(R.id.txtDestinationStation)
        private val departureStation: TextView = view.findViewById(R.id.txtDepartureStation)
        private val departureTimer : TextView = view.findViewById(R.id.txtDepartureTimer)

        @SuppressLint("SetTextI18n")
        override fun bind(item: PublicTransport?) {

            // Falls back to app colors when the item or its color is null; the chosen text color
            // also tints the icon, so both match.
            cardTransport.setCardBackgroundColor(item?.backgroundColor ?: itemView.context.getColorCompat(R.color.color_signature))

            val textColor = item?.textColor ?: itemView.context.getColorCompat(R.color.color_primary_5_background)
            transportNumber.setTextColor(textColor)
            transportIcon.imageTintList = ColorStateList.valueOf(textColor)

            // Without a type the icon is hidden, so a recycled holder does not keep showing the
            // previous row's image.
            item?.type?.let {
                transportIcon.setImageResource(it.transportIcon)
                transportIcon.setVisible()
            } ?: run {
                transportIcon.setGone()
            }

            transportNumber.text = item?.lineName
            destinationStation.text = item?.destinationStation

            departureStation.text = item?.departureStation

            // Whole minutes only, so a departure 30 seconds away gives 0 and shows the
            // departure-now label; 7 minutes away shows the minutes label with 7.
            val minutes = Minutes.minutesBetween(DateTime.now(), item?.departureTime).minutes

            departureTimer.text =
                if (minutes <= 0) itemView.context.getString(R.string.public_transport_label_departureNow)
                else itemView.context.getString(R.string.public_transport_label_minutes, minutes)
        }
    }

    inner class PublicTransportMoreOtherViewHolder(view: View): BasePublicTransportViewHolder(view) {
        private val andMoreText : TextView = view.findViewById(R.id.txtAndMore)

        override fun bind(item: PublicTransport?) {
            // Reads upcomingCount rather than the bound item, so the text reflects the last
            // computed count.
            andMoreText.text = andMoreText.context.getString(R.string.public_transport_label_and_more, upcomingCount)
        }
    }

    fun updateTimes(forceUpdate: Boolean) {
        val second = DateTime.now().secondOfMinute

        // The full pass runs when forced, or at second 20 or 40 of each minute, since second 0 is
        // excluded; at other times only the head of the list is checked.
        if (forceUpdate || (second != 0 && DateTime.now().secondOfMinute % 20 == 0)) {
            transports?.let {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    // Stops at the first entry that has not departed or has no time, so only a
                    // leading run of past departures is removed; each removal is reported at
                    // position 0 because later items shift up.
                    if (iterator.next().departureTime?.isBeforeNow != true) break
                    iterator.remove()
                    notifyItemRemoved(0)
                }
            }
            countUpcomingDepartures()
            // The full refresh redraws every countdown and the "more" row, which may appear or
            // vanish with the new count.
            notifyDataSetChanged()
        } else {
            // Removes at most one entry, the first, once its departure time has passed.
            transports?.firstOrNull()?.departureTime?.let { departureTime ->
                if (departureTime.isBeforeNow) {
                    countUpcomingDepartures()
                    transports?.removeAt(0)
                    notifyItemRemoved(0)
                }
            }
        }
    }

    /**
     * Common base, so onCreateViewHolder can return either row type and onBindViewHolder can call
     * bind without knowing which one it has.
     */
    abstract class BasePublicTransportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: PublicTransport?)
    }
}
