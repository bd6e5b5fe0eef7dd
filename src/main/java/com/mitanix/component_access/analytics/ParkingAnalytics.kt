/*
 * Holds the fixed strings for parking analytics in nested objects: one event name, the actions a
 * user can trigger, one context value and the parking screen names. All of them are const val
 * strings inlined at compile time, so a changed value reaches callers only when they are
 * recompiled.
 */
package com.mitanix.component_access.analytics

object ParkingAnalytics {

    object Event{
        const val PARKING_CONTENT = "ContentParking"
    }

    object Action{
        const val ACTION_REFRESH_SWIPED = "RefreshSwiped"
        const val ACTION_ADD_LICENSE_PLATE_TAP = "AddLicensePlateTap"
        const val ACTION_EDIT_LICENSE_PLATE_TAP = "EditLicensePlateTap"
        const val ACTION_DELETE_LICENSE_PLATE_TAP = "DeleteLicensePlateTap"
        const val ACTION_DELETE_PARKING_RESERVATION_TAP = "DeleteParkingReservationTap"
        /**
         * The constant's name drops the Tap suffix, but its value keeps it and reads
         * CreateParkingReservationTap.
         */
        const val ACTION_CREATE_PARKING_RESERVATION = "CreateParkingReservationTap"
        const val ACTION_RELEASE_PARKING_RESERVATION_TAP = "ReleaseParkingReservationTap"
    }

    object Context{
        const val CONTEXT_PARKING = "parking"
    }

    object Screen{
        const val SCREEN_LICENSE_PLATE = "Parking_LicensePlates"
        const val SCREEN_PARKING_RESERVATION_NOT_VERIFIED = "ParkingReservation_NotVerified"
        const val SCREEN_PARKING_RESERVATION_NOT_LOGGED_IN = "ParkingReservation_NotLoggedIn"
        const val SCREEN_PARKING_RESERVATION_CREATE = "ParkingReservation_Create"
        const val SCREEN_PARKING_RESERVATION_SENT = "ParkingReservation_Sent"
        const val SCREEN_PARKING_RESERVATION_FINISHED = "ParkingReservation_Finished"

    }
}
