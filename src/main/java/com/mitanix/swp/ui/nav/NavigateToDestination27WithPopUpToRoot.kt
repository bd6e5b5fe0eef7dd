package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

/**
 * Action to destination 27, popping the back stack up to the dashboard (not inclusive).
 */
object NavigateToDestination27WithPopUpToRoot : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.navOptions {
            // Not inclusive, so the dashboard stays and pressing back from 27 lands on it.
            popUpTo(R.id.navDashboard)
        }
        action.destinationId = 27
    }
}
