/*
 * Assigns the literal destination id 63 to the action and leaves every other builder setting
 * untouched, including pop-up behaviour.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object NavGraph49Action1 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 63
    }
}
