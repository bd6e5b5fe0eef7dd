package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

/**
 * Action to destination 26, popping the back stack up to destination 28.
 */
object NavigateToDestination26WithPopUp : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.navOptions {
            // Inclusive also removes destination 28, so pressing back from 26 never returns to it.
            popUpTo(28) {
                inclusive = true
            }
        }
        action.destinationId = 26
    }
}
