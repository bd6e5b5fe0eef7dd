/*
 * Binds one row of the reservation time-frame list. bind formats the frame's time range and takes
 * the icon, tint and row background from the frame's status and selection flags. It then fills the
 * second text with either the selected duration or, for unselected frames, availability or booking
 * details. The signed-in user repository is injected through Koin and decides whether a sensitive
 * booking may show who booked it.
 */
package com.mitanix.feature_reservation.ui.viewholder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_reservation.domain.entity.ReservationAssetType
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_reservation.domain.entity.ReservationStatusType
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.ui.adapter.ReservationFramesAdapter
import org.joda.time.Hours
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReservationFramesViewHolder(item: View) : RecyclerView.ViewHolder(item), KoinComponent {

    private val container: View = item
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val timeFrameText = item.findViewById<TextView>(R.id.txtTimeFrame)
    private val selectedTimeText = item.findViewById<TextView>(R.id.txtSelectedTime)
    private val selectionIndicator = item.findViewById<ImageView>(R.id.imgSelectionIndicator)
    /**
     * Sixty, as a Long so it can be compared directly with the frame's minutes.
     */
    private val minutesPerHour = Hours.ONE.toStandardMinutes().minutes.toLong()
    /**
     * Resolved lazily from the row's theme, so the attribute lookup runs once per holder and only
     * when a row needs it.
     */
    private val selectableBackgroundResId by lazy {
        val value = TypedValue()
        container.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        value.resourceId
    }

    @SuppressLint("SetTextI18n")
    fun bind(adapterReservationFrame: ReservationFramesAdapter.AdapterReservationFrame, reservationProduct: ReservationProduct?) {
        val reservationFrame = adapterReservationFrame.reservationFrame

        timeFrameText.text = "${reservationFrame.from.getFormattedTime()} - ${reservationFrame.to.getFormattedTime()}"

        val (selectionIconResId, backgroundColorResId) = getSelectionIconAndBg(adapterReservationFrame)

        (container as LinearLayout).setBackgroundResource(
            if (selectionIconResId == R.drawable.ic_reservation_radio_circle) {
                R.color.color_transparent
            } else {
                selectableBackgroundResId
            }
        )
        selectionIndicator.apply {
            setImageResource(selectionIconResId)
            imageTintList = ColorStateList.valueOf(context.getColor(backgroundColorResId))
        }

        // Holders are recycled, so the italic set for a booked-by label must be cleared before
        // each bind.
        selectedTimeText.typeface = Typeface.create(selectedTimeText.typeface, Typeface.NORMAL)

        // A non-null minutes value marks the frame as part of the current selection, and the text
        // then shows a duration.
        val selectedTime = adapterReservationFrame.minutes
        selectedTimeText.text = if (selectedTime == null) {
            when (reservationProduct?.type) {
                // With count 5 and 2 reservations this reads "3 / 5"; a null or empty reservation
                // list leaves the text empty.
                ReservationAssetType.ASSET -> reservationFrame.reservations?.takeIf { it.isNotEmpty() }?.let { reservationList ->
                    itemView.context.getString(
                        R.string.reservations_detail_group_available_count_for_frame,
                        "${reservationProduct.count?.minus(reservationList.size) ?: 0} / ${reservationProduct.count}"
                    )
                }

                ReservationAssetType.PRODUCT -> {
                    // Blocked and buffer frames show a fixed label and never reveal a booker.
                    when (reservationFrame.status) {
                        ReservationStatusType.BLOCKED -> itemView.context.getString(R.string.reservation_frame_label_blocked)
                        ReservationStatusType.SYSTEM_BUFFER_BEFORE -> itemView.context.getString(R.string.reservation_frame_label_preparationBuffer)
                        ReservationStatusType.SYSTEM_BUFFER_AFTER -> itemView.context.getString(R.string.reservation_frame_label_cleaningBuffer)
                        else -> {
                            val company = reservationFrame.reservations?.firstOrNull()?.company
                            // Non-sensitive products show the booker; sensitive ones only when the signed-in user holds a reservation
                            if (company == null || (reservationProduct.sensitive != false &&
                                        reservationFrame.reservations?.firstOrNull { reservation ->
                                            reservation.user?.uuid == signedInUserRepository.signedUserUuid
                                        } == null)
                            ) {
                                // The booker stays hidden: a frame with no reservations shows
                                // nothing, and a booked one shows the generic sensitive label.
                                if (reservationFrame.reservations.isNullOrEmpty()) {
                                    null
                                } else {
                                    itemView.context.getString(R.string.reservation_frame_label_reservation_sensitive)
                                }
                            } else {
                                selectedTimeText.setTypeface(selectedTimeText.typeface, Typeface.ITALIC)
                                val firstName = reservationFrame.reservations?.firstOrNull()?.user?.name
                                val companyName = reservationFrame.reservations?.firstOrNull()?.company?.name
                                // The user's name wins over the company name; if both are blank
                                // the text is cleared.
                                if (!firstName.isNullOrBlank()) {
                                    itemView.context.getString(R.string.reservation_booked_by_placeholder, firstName)
                                } else if (!companyName.isNullOrBlank()) {
                                    itemView.context.getString(R.string.reservation_booked_by_placeholder, companyName)
                                } else {
                                    null
                                }
                            }
                        }
                    }
                }

                else -> null
            }
        } else {
            // Traced examples: 45 gives the minutes string, 60 the single-hour string, 120 the
            // hours string with "2", and 90 the hours-and-minutes string with 1 and 30.
            when {
                selectedTime in 0L until minutesPerHour -> itemView.context.getString(R.string.reservation_interval_minutes, selectedTime)
                selectedTime == minutesPerHour -> itemView.context.getString(R.string.reservation_interval_hour)
                selectedTime % minutesPerHour == 0L -> itemView.context.getString(
                    R.string.reservation_interval_hours,
                    (selectedTime / minutesPerHour).toString()
                )

                else -> itemView.context.getString(
                    R.string.reservation_interval_hours_minutes,
                    (selectedTime / minutesPerHour).toInt(),
                    (selectedTime % minutesPerHour)
                )
            }
        }
    }

    /**
     * Returns the icon and its tint colour. Branch order matters: any non-free frame gets the red
     * radio circle before selection is checked.
     */
    private fun getSelectionIconAndBg(adapterReservationFrame: ReservationFramesAdapter.AdapterReservationFrame): Pair<Int, Int> {
        return when {
            adapterReservationFrame.reservationFrame.status != ReservationStatusType.FREE ->
                Pair(R.drawable.ic_reservation_radio_circle, R.color.color_info_red)

            // firstOrLastItem is nullable; a selected frame with a null flag matches neither
            // branch and falls to the request icon.
            adapterReservationFrame.minutes != null && adapterReservationFrame.firstOrLastItem == true ->
                Pair(R.drawable.ic_reservation_check_circle, R.color.color_signature)

            adapterReservationFrame.minutes != null && adapterReservationFrame.firstOrLastItem == false ->
                Pair(R.drawable.ic_reservation_radio_circle, R.color.color_signature)

            else -> {
                Pair(R.drawable.ic_notif_request_circle, R.color.color_signature)
            }
        }
    }
}
