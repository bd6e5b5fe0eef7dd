package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Configures a boolean argument that defaults to false.
 */
object ConfigureBooleanArgumentDefaultFalse : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.BoolType
            // Callers may omit this argument, and the destination then reads false.
            defaultValue = false
        }
    }
}
