/*
 * Declares a navigation argument as a string array that may be null, so the destination accepts a
 * missing list; invoke forwards to configureArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda34_1 : Function1<NavArgumentBuilder, Unit> {
    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.StringArrayType
        argument.nullable = true
    }

    override fun invoke(argument: NavArgumentBuilder) = configureArgument(argument)
}
