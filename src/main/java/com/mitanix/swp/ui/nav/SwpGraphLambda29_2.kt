/*
 * Sets a navigation action's destination id to 5 and touches no other builder field; invoke
 * forwards to configureAction.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda29_2 : Function1<NavActionBuilder, Unit> {
    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 5
    }

    override fun invoke(action: NavActionBuilder) = configureAction(action)
}
