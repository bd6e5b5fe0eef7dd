/*
 * Types a navigation argument as a Long id that is 0 when no value is passed.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IdArgument {
    fun NavArgumentBuilder.configureIdArgument() {
        type = NavType.LongType
        defaultValue = 0L
    }
}
