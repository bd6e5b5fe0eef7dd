/*
 * Points a navigation action at destination id 29 without setting any navigation options.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

/**
 * Action to destination 29.
 */
object NavigateToDestination29 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 29
    }
}
