/*
 * Configures a navigation action whose target is the destination with numeric id 7.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_16_5 {
    public fun NavActionBuilder.actionToDestination7() {
        destinationId = 7
    }
}
