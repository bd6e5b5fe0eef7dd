/*
 * Configures a navigation action whose target is the destination with numeric id 9.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_16_2 {
    public fun NavActionBuilder.actionToDestination9() {
        destinationId = 9
    }
}
