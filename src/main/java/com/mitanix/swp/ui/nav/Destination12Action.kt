/*
 * Points a navigation action at the dest_12 destination, with no arguments or options.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object Destination12Action {
    fun NavActionBuilder.setDestination12() {
        destinationId = R.id.dest_12
    }
}
