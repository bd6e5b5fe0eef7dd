/*
 * Configures a navigation action whose target is the destination with numeric id 54.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_1_5 {
    public fun NavActionBuilder.actionToDestination54() {
        destinationId = 54
    }
}
