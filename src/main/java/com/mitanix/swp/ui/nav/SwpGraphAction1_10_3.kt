/*
 * Configures a navigation action whose target is the destination with numeric id 23.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_10_3 {
    public fun NavActionBuilder.actionToDestination23() {
        destinationId = 23
    }
}
