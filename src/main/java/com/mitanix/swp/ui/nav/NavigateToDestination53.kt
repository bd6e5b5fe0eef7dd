/*
 * Points a navigation action at destination id 53 without setting any navigation options.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

/**
 * Action to destination 53.
 */
object NavigateToDestination53 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 53
    }
}
