/*
 * Configures a navigation action whose target is the destination with numeric id 10.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_16_4 {
    public fun NavActionBuilder.actionToDestination10() {
        destinationId = 10
    }
}
