/*
 * Configures a navigation action whose target is the destination with numeric id 33.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_10_2 {
    public fun NavActionBuilder.actionToDestination33() {
        destinationId = 33
    }
}
