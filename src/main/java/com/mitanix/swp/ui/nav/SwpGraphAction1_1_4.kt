/*
 * Configures a navigation action whose target is the destination with numeric id 24.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_1_4 {
    public fun NavActionBuilder.actionToDestination24() {
        destinationId = 24
    }
}
