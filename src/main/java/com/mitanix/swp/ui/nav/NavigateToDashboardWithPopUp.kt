package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

/**
 * Action to the dashboard, popping the back stack up to the dashboard.
 */
object NavigateToDashboardWithPopUp : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.navOptions {
            // Pops down to and including the old dashboard, so the new one is the only copy.
            popUpTo(R.id.navDashboard) {
                inclusive = true
            }
        }
        action.destinationId = R.id.navDashboard
    }
}
