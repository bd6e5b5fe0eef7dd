package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

/**
 * Action to the dashboard, popping the back stack up to the dashboard.
 */
object NavigateToDashboard : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.navOptions {
            // Removes the existing dashboard entry and everything above it, so only one dashboard
            // remains.
            popUpTo(R.id.navDashboard) {
                inclusive = true
            }
        }
        action.destinationId = R.id.navDashboard
    }
}
