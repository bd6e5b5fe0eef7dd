/*
 * Configures a navigation argument as a boolean that is false when no value is passed.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object BoolArgument {
    fun NavArgumentBuilder.configureBoolArgument() {
        type = NavType.BoolType
        defaultValue = false
    }
}
