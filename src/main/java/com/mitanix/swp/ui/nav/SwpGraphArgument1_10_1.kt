/*
 * Declares a navigation argument of string type, setting nothing else on the builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object SwpGraphArgument1_10_1 {
    public fun NavArgumentBuilder.setStringArgument() {
        type = NavType.StringType
    }
}
