/*
 * Confirmation screen shown once a reservation is booked. The view model emits ready-made calendar
 * intents that the fragment launches, and the system back press is handed to the view model
 * instead of popping the back stack.
 */
package com.mitanix.feature_reservation.ui.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.databinding.ReservationSuccessFragmentBinding
import com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel

class ReservationSuccessFragment :
    BaseSwpFragment<ReservationSuccessFragmentBinding, ReservationSuccessViewModel>(
        ReservationSuccessViewModel::class,
        R.layout.reservation_success_fragment
    ) {

    override val analyticsScreenName = "Reservation_ReservationSuccess"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed on the view lifecycle, so intents are only launched while the view exists.
        viewModel.addToCalendarEvent.observe(viewLifecycleOwner, ::startCalendarIntent)
        // Back leaves the booked form behind, to the product list.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onClickBack() }
    }

    private fun startCalendarIntent(intent: Intent) {
        // With no calendar app installed the tap just does nothing, instead of crashing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles the calendar intent; nothing to open.
        }
    }
}
