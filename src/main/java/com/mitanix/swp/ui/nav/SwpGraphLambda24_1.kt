/*
 * Declares a navigation argument as a string type and leaves its default value and nullability
 * unchanged; invoke simply forwards to configureArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda24_1 : Function1<NavArgumentBuilder, Unit> {
    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }

    override fun invoke(argument: NavArgumentBuilder) = configureArgument(argument)
}
