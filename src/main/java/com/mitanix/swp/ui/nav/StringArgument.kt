/*
 * Types a navigation argument as a non-nullable string with no default set.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringArgument {
    fun NavArgumentBuilder.configureStringArgument() {
        type = NavType.StringType
    }
}
