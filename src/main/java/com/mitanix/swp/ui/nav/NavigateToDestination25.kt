/*
 * Points a navigation action at destination id 25 without setting any navigation options.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

/**
 * Action to destination 25.
 */
object NavigateToDestination25 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 25
    }
}
