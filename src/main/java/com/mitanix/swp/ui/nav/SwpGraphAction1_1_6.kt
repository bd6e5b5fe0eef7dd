/*
 * Configures a navigation action whose target is the destination with numeric id 32.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_1_6 {
    public fun NavActionBuilder.actionToDestination32() {
        destinationId = 32
    }
}
