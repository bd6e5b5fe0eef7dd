/*
 * Screen shown when a parking reservation finishes. It passes its view model class and layout to
 * BaseSwpFragment, which builds both, and sets only an analytics name.
 */
package com.mitanix.component_access.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.ParkingReservationFinishedFragmentBinding
import com.mitanix.component_access.ui.viewmodel.ParkingReservationFinishedViewModel

class ParkingReservationFinishedFragment :
    BaseSwpFragment<ParkingReservationFinishedFragmentBinding, ParkingReservationFinishedViewModel>(
        ParkingReservationFinishedViewModel::class,
        R.layout.parking_reservation_finished_fragment
    ) {

    /**
     * A fixed name exposed to the base class for screen analytics.
     */
    override val analyticsScreenName: String = "ParkingReservation_Finished"

}
