/*
 * Points a navigation action at the literal id 12, and can be passed wherever a NavActionBuilder
 * lambda with receiver is accepted.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object NavGraph46Action5 : Function1<NavActionBuilder, Unit> {

    override operator fun invoke(action: NavActionBuilder) {
        configureAction(action)
    }

    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 12
    }
}
