/*
 * Sets a navigation action's destination id to 12 and touches no other builder field; invoke
 * forwards to configureAction.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda24_4 : Function1<NavActionBuilder, Unit> {
    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 12
    }

    override fun invoke(action: NavActionBuilder) = configureAction(action)
}
