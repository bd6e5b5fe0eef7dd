/*
 * Configures a navigation argument as a non-null string with no default, so callers must supply
 * it.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Configures a string argument.
 */
object ConfigureStringArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
        }
    }
}
