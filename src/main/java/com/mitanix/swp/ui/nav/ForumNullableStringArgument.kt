/*
 * Types a navigation argument as a string that may be null, with no default set here.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ForumNullableStringArgument {
    fun NavArgumentBuilder.configureNullableStringArgument() {
        type = NavType.StringType
        nullable = true
    }
}
