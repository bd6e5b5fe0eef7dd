/*
 * Shows a user's reservations as a list of rows, optionally split by a "today" and an "upcoming"
 * header, with a trailing extra row at the end. submitList turns raw reservations into sealed
 * adapter items and inserts the headers. getItemViewType picks a layout per position,
 * onCreateViewHolder maps that layout to a holder, and the holders bind each item. DiffCallback
 * matches headers by their count and reservations by id.
 */
package com.mitanix.feature_profile.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.getFormattedDateWithYearAndTime
import com.mitanix.base.device.extension.isToday
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter.ExtraBottomProgressViewHolder
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.ui.adapter.MyReservationListAdapter.MyReservationAdapterItem
import com.mitanix.feature_profile.ui.adapter.MyReservationListAdapter.MyReservationAdapterItem.HeaderItem
import com.mitanix.feature_profile.ui.adapter.MyReservationListAdapter.MyReservationAdapterItem.ReservationItem

class MyReservationListAdapter : BaseSwpDiffListAdapter<MyReservationAdapterItem>(DiffCallback) {

    /**
     * The layout id doubles as the view type, so onCreateViewHolder must handle every id returned
     * here.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // The last position always gets the extra layout, whatever item sits there.
            itemCount == position + 1 -> {
                R.layout.list_item_view_extra
            }
            getItem(position) is MyReservationAdapterItem.ReservationItem -> {
                R.layout.my_reservation_item_view
            }
            getItem(position) is MyReservationAdapterItem.HeaderItem -> {
                R.layout.my_invitation_item_header_view
            }
            else -> {
                R.layout.list_item_view_extra
            }
        }
    }

    /**
     * Expects the incoming list to hold Reservation objects, then wraps them. Headers are added
     * only when both groups are non-empty. For example, 2 today and 3 upcoming give a today header
     * at index 0 and an upcoming header at index 3, for 7 items in total.
     */
    override fun submitList(list: List<MyReservationAdapterItem>?) {
        @Suppress("UNCHECKED_CAST") val reservationList = list as List<Reservation>
        val todayReservationCount = reservationList.filter { it.from.isToday() }.size
        val upcomingReservationCount = reservationList.filter { !it.from.isToday() }.size
        // Sorting by start time is what lets the upcoming header go right after the today block,
        // provided today's reservations sort first.
        val adapterItemList = list.sortedBy { it.from }.map { ReservationItem(it) }.toMutableList<MyReservationAdapterItem>()

        if (todayReservationCount > 0 && upcomingReservationCount > 0) {
            adapterItemList.add(
                0, HeaderItem(
                    Pair(
                        todayReservationCount.toLong(),
                        BaseApp.instance.getString(R.string.invitations_guests_passes_header_today)
                    )
                )
            )
            // The index is the count plus one because the first header has already shifted the
            // reservations down by one.
            adapterItemList.add(
                todayReservationCount + 1, HeaderItem(
                    Pair(
                        upcomingReservationCount.toLong(),
                        BaseApp.instance.getString(R.string.invitations_guests_passes_header_upcomingDays)
                    )
                )
            )
        }
        super.submitList(adapterItemList)
    }

    /**
     * Any view type other than the three layouts returned by getItemViewType throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MyReservationAdapterItem> = when (viewType) {
        R.layout.my_reservation_item_view -> MyReservationViewHolder(parent.inflateLayout(viewType))
        R.layout.my_invitation_item_header_view -> MyReservationHeaderViewHolder(parent.inflateLayout(viewType))
        R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(parent.inflateLayout(viewType))
        else -> throw Throwable("unknown viewType")
    }

    /**
     * Ids of the reservation row's title, type, subtitle and photo views.
     */
    override var sharedElementsIds: MutableList<Int>? = mutableListOf(
        R.id.txtTitle,
        R.id.txtType,
        R.id.txtSubtitle,
        R.id.imgPhoto
    )

    /**
     * Either a reservation row or a header carrying its item count and label.
     */
    sealed class MyReservationAdapterItem {
        class ReservationItem(val reservationItem: Reservation) : MyReservationAdapterItem()
        class HeaderItem(val headerItem: Pair<Long, String>) : MyReservationAdapterItem()
    }

    object DiffCallback : DiffUtil.ItemCallback<MyReservationAdapterItem>() {
        /**
         * A header and a reservation never count as the same item, but the final else branch
         * returns true for any other mix of types.
         */
        override fun areItemsTheSame(
            oldItem: MyReservationAdapterItem,
            newItem: MyReservationAdapterItem
        ): Boolean = when {

            // Headers are matched by count alone, so two headers with equal counts are treated as
            // the same item.
            oldItem is HeaderItem && newItem is HeaderItem -> {
                (oldItem.headerItem.first == newItem.headerItem.first)
            }
            oldItem is ReservationItem && newItem is ReservationItem -> {
                (oldItem.reservationItem.id == newItem.reservationItem.id)
            }
            else -> true
        }

        /**
         * Always false, so every matched item is rebound on each submitted list.
         */
        override fun areContentsTheSame(oldItem: MyReservationAdapterItem, newItem: MyReservationAdapterItem): Boolean =
            false
    }

    class MyReservationViewHolder(view: View) : BaseViewHolder<MyReservationAdapterItem>(view) {
        /**
         * Expects a ReservationItem; any other item type fails the cast.
         */
        override fun bind(data: MyReservationAdapterItem) {
            (data as ReservationItem).reservationItem.let { reservation ->

                typeView.text = reservation.reservationsProduct?.location

                titleView.text = reservation.reservationsProduct?.name

                val from = reservation.from.getFormattedDateWithYearAndTime()
                val to = reservation.to.getFormattedDateWithYearAndTime()
                // The subtitle shows the start and end, each with date, year and time, joined by a
                // dash.
                subtitleView.text = "$from - $to"

                val masterImg = reservation.reservationsProduct?.images?.firstOrNull()?.thumbnailPattern

                // The first product image's thumbnail pattern is used, with a 16:9 ratio passed as
                // heightDiv.
                photoView.loadImage(masterImg, heightDiv = 16f / 9f)
            }
        }

        /**
         * These views are looked up once in the constructor, so they are ready before bind runs.
         */
        private val typeView: TextView = view.findViewById(R.id.txtType)
        private val titleView: TextView = view.findViewById(R.id.txtTitle)
        private val subtitleView: TextView = view.findViewById(R.id.txtSubtitle)
        private val photoView: ImageView = view.findViewById(R.id.imgPhoto)
    }

    class MyReservationHeaderViewHolder(view: View) : BaseViewHolder<MyReservationAdapterItem>(view) {
        /**
         * Shows the header's count in one text view and its label in the other.
         */
        override fun bind(data: MyReservationAdapterItem) {
            (data as HeaderItem).headerItem.let { reservationHeader ->
                counterView.text = reservationHeader.first.toString()
                headerView.text = reservationHeader.second
            }
        }

        private val counterView: TextView = view.findViewById(R.id.txtCounter)
        private val headerView: TextView = view.findViewById(R.id.txtWidgetHeader)
    }

}
