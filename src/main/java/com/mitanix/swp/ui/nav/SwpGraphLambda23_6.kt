/*
 * Sets a navigation action's destination id to 5, then hands the same builder and 9 to
 * navigateWithPopUp; invoke forwards to configureAction.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda23_6 : Function1<NavActionBuilder, Unit> {
    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 5
        navigateWithPopUp(action, 9)
    }

    override fun invoke(action: NavActionBuilder) = configureAction(action)
}
