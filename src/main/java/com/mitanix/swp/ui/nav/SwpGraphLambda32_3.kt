/*
 * Sets a navigation action's destination id to 5, then calls navigateWithPopUp with only the
 * builder; invoke forwards to configureAction.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda32_3 : Function1<NavActionBuilder, Unit> {
    fun configureAction(action: NavActionBuilder) {
        action.destinationId = 5
        navigateWithPopUp(action)
    }

    override fun invoke(action: NavActionBuilder) = configureAction(action)
}
