/*
 * Sets a navigation action's destination to the literal id 5, with invoke delegating straight to
 * configureAction.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object NavGraph46Action4 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 5
    }
}
