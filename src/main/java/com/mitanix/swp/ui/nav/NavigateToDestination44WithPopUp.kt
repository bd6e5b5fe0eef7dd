package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

/**
 * Action to destination 44, popping the back stack up to destination 42.
 */
object NavigateToDestination44WithPopUp : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.navOptions {
            // Inclusive also removes destination 42, so pressing back from 44 skips it.
            popUpTo(42) {
                inclusive = true
            }
        }
        action.destinationId = 44
    }
}
