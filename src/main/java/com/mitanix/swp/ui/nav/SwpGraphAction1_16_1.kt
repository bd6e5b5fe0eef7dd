/*
 * Configures a navigation action whose target is the destination with numeric id 6.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_16_1 {
    public fun NavActionBuilder.actionToDestination6() {
        destinationId = 6
    }
}
