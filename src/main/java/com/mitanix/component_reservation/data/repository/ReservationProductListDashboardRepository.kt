package com.mitanix.component_reservation.data.repository

/**
 * The products shown on the dashboard.
 */
class ReservationProductListDashboardRepository : ReservationProductListRepository() {
    override val dashboard: Boolean? = true
}
