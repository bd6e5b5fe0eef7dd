package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

/**
 * Action to destination 27, popping the back stack up to destination 26.
 */
object NavigateToDestination27WithPopUp : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.navOptions {
            // Inclusive also removes destination 26 itself, so pressing back from 27 never returns
            // to it.
            popUpTo(26) {
                inclusive = true
            }
        }
        action.destinationId = 27
    }
}
