/*
 * Declares a string navigation argument marked nullable, so a null value is accepted for it.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object SwpGraphArgument1_11_2 {
    public fun NavArgumentBuilder.setNullableStringArgument() {
        type = NavType.StringType
        nullable = true
    }
}
