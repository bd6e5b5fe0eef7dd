/*
 * Declares a String navigation argument through NavType.StringType that accepts null, and it
 * assigns no default value to it.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NavGraph54Argument1 : Function1<NavArgumentBuilder, Unit> {

    override operator fun invoke(argument: NavArgumentBuilder) {
        configureArgument(argument)
    }

    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        argument.nullable = true
    }
}
