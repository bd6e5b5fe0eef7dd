package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

/**
 * Action to destination 40, popping the back stack up to destination 40.
 */
object NavigateToDestination40WithPopUp : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.navOptions {
            // Removes any existing 40 entry and everything above it, so the new 40 is the only
            // copy.
            popUpTo(40) {
                inclusive = true
            }
        }
        action.destinationId = 40
    }
}
