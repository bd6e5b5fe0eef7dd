/*
 * Sets a navigation action's destination id to 22, then hands the builder and 21 to
 * navigateWithPopUp; invoke forwards to configureAction.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda29_1 : Function1<NavActionBuilder, Unit> {
    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 22
        navigateWithPopUp(action, 21)
    }

    override fun invoke(action: NavActionBuilder) = configureAction(action)
}
