/*
 * Sets a navigation action's destination id to 17 and touches no other builder field; invoke
 * forwards to configureAction.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda27_1 : Function1<NavActionBuilder, Unit> {
    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 17
    }

    override fun invoke(action: NavActionBuilder) = configureAction(action)
}
