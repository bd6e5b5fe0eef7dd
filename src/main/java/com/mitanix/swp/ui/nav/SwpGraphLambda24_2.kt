/*
 * Points a navigation action at the generated navDashboard resource id, then passes the builder
 * and 5 to navigateWithPopUp; invoke forwards to configureAction.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda24_2 : Function1<NavActionBuilder, Unit> {
    fun configureAction(action: NavActionBuilder) {
        action.destinationId = R.id.navDashboard
        navigateWithPopUp(action, 5)
    }

    override fun invoke(action: NavActionBuilder) = configureAction(action)
}
