/*
 * Configures a navigation argument as a string array with no default value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Configures a nullable string array argument.
 */
object ConfigureNullableStringArrayArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringArrayType
            // Without this, a null array would be rejected for this argument.
            nullable = true
        }
    }
}
