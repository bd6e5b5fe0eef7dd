/*
 * Points a navigation action at the generated navDashboard resource id, then calls
 * navigateWithPopUp with the builder and no second argument; invoke forwards to configureAction.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda30_1 : Function1<NavActionBuilder, Unit> {
    fun configureAction(action: NavActionBuilder) {
        action.destinationId = R.id.navDashboard
        navigateWithPopUp(action)
    }

    override fun invoke(action: NavActionBuilder) = configureAction(action)
}
