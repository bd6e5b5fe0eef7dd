/*
 * Backs the screen shown after a reservation succeeds. It reads the reservation JSON from the
 * fragment arguments, maps it to a domain reservation, and publishes a calendar insert intent
 * through addToCalendarEvent. The back and continue taps navigate to the product list or to the
 * user's reservations.
 */
package com.mitanix.feature_reservation.ui.viewmodel

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData

import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_reservation.data.mapper.ReservationJsonMapper
import com.mitanix.component_reservation.data.mapper.ReservationMapper
import com.mitanix.feature_reservation.ui.ReservationNavigator

import org.koin.core.component.inject

class ReservationSuccessViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName = "ContentEvents"

    private val navigator by inject<ReservationNavigator>()

    val addToCalendarEvent = MutableLiveData<Intent>()

    private val isEditMode by lazy { arguments?.getBoolean("reservationEdit") ?: false }

    fun onClickAddToCalendar() {
        // The analytics event is sent before the arguments are read, so the tap is recorded even
        // when no reservation JSON is present and no intent follows.
        sendAnalytics(actionResultType = ActionResultType.SUCCESS, action = "AddReservationToCalendar", context = "reservation_item")

        // Builds a calendar insert intent from the reservation passed in the arguments
        arguments?.getString("reservationItem")?.let { json ->
            val reservation = ReservationMapper.fromJson(ReservationJsonMapper.fromJson(json))
            Intent(Intent.ACTION_INSERT).apply {
                type = "vnd.android.cursor.item/event"
                // Begin and end times are epoch milliseconds taken from the reservation's range.
                // Title, description and location are null when reservationsProduct is null.
                putExtras(bundleOf(
                        "beginTime" to reservation.from.millis,
                        "endTime" to reservation.to.millis,
                        "title" to reservation.reservationsProduct?.name,
                        "description" to reservation.reservationsProduct?.annotation,
                        "eventLocation" to reservation.reservationsProduct?.location
                ))
                // postValue lets this run off the main thread, and the view model only publishes
                // the intent for its observers.
                addToCalendarEvent.postValue(this)
            }
        }
    }

    fun onClickBack() {
        navigator.actionFromReservationSuccessToProductList()
    }

    fun onClickContinue() {
        navigator.actionFromReservationSuccessToMyReservations()
    }
}
