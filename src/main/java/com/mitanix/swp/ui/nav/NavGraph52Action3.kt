/*
 * Sets the literal destination id 65 and then calls configurePopUp, but unlike the dashboard
 * actions its target is a raw number.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object NavGraph52Action3 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 65
        action.configurePopUp()
    }
}
