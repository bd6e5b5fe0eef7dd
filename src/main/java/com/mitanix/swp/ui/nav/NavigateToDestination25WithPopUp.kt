package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

/**
 * Action to destination 25, popping the back stack up to destination 27.
 */
object NavigateToDestination25WithPopUp : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.navOptions {
            // Inclusive also removes destination 27, so pressing back from 25 never returns to it.
            popUpTo(27) {
                inclusive = true
            }
        }
        action.destinationId = 25
    }
}
