/*
 * Configures a navigation action targeting destination id 5, then calls popUpTo with 80.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

public object SwpGraphAction1_15_1 {
    public fun NavActionBuilder.actionToDestination5() {
        destinationId = 5

        popUpTo(80)
    }
}
