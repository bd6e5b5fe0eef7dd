/*
 * Sets the action's destination to the literal id 42, the same target that NavGraph48Action2 and
 * NavGraph48Action3 assign.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object NavGraph48Action1 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 42
    }
}
