/*
 * Assigns the literal destination id 42 to the action, and invoke delegates to configureAction, so
 * either call has the same effect.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object NavGraph48Action3 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 42
    }
}
