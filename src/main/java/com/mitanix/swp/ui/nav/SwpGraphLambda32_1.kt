/*
 * Declares a navigation argument as a boolean with a default of false, so callers may omit it;
 * invoke forwards to configureArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda32_1 : Function1<NavArgumentBuilder, Unit> {
    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.BoolType
        argument.defaultValue = false
    }

    override fun invoke(argument: NavArgumentBuilder) = configureArgument(argument)
}
