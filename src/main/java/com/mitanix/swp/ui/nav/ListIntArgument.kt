/*
 * Types a navigation argument as an Int that is -1 when no value is passed.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ListIntArgument {
    fun NavArgumentBuilder.configureIntArgument() {
        type = NavType.IntType
        defaultValue = -1
    }
}
