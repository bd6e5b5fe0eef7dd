/*
 * Types a navigation argument as a Boolean through NavType.BoolType, and nullable is left unset,
 * since BoolType does not allow nullable values.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NavGraph58Argument2 : Function1<NavArgumentBuilder, Unit> {

    override operator fun invoke(argument: NavArgumentBuilder) {
        configureArgument(argument)
    }

    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.BoolType
    }
}
