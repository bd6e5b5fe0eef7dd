package com.mitanix.feature_canteen.ui

import androidx.navigation.fragment.FragmentNavigator

/**
 * Opens the detail screen of one canteen; extras, when non-null, carry the shared-element views.
 */
interface CanteenNavigator {
    fun actionFromCanteenListToCanteenDetail(
        canteenId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    )
}
