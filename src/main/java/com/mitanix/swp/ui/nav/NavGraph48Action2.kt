/*
 * Sets the action's destination to the literal id 42, identical in effect to NavGraph48Action1 and
 * NavGraph48Action3.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object NavGraph48Action2 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 42
    }
}
