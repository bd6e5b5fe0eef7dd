/*
 * Declares a long navigation argument with default 0L, so callers that omit it read zero.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object SwpGraphArgument1_11_1 {
    public fun NavArgumentBuilder.setLongArgumentWithDefault() {
        type = NavType.LongType
        defaultValue = 0L
    }
}
