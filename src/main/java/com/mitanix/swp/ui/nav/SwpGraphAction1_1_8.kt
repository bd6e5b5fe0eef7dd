/*
 * Configures a navigation action whose target is the destination with numeric id 20.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_1_8 {
    public fun NavActionBuilder.actionToDestination20() {
        destinationId = 20
    }
}
