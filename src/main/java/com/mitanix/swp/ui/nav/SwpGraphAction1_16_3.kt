/*
 * Configures a navigation action whose target is the destination with numeric id 8.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_16_3 {
    public fun NavActionBuilder.actionToDestination8() {
        destinationId = 8
    }
}
