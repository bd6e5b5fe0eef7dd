/*
 * Sets a navigation action's destination id to 15 and touches no other builder field; invoke
 * forwards to configureAction.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda25_1 : Function1<NavActionBuilder, Unit> {
    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 15
    }

    override fun invoke(action: NavActionBuilder) = configureAction(action)
}
