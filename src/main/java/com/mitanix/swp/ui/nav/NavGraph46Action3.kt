/*
 * Sets a navigation action's destination to the literal id 43; invoke only forwards to
 * configureAction, so calling either has the same effect.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object NavGraph46Action3 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 43
    }
}
