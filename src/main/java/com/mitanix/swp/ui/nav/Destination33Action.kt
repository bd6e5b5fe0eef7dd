/*
 * Points a navigation action at the dest_33 destination, with no arguments or options.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object Destination33Action {
    fun NavActionBuilder.setDestination33() {
        destinationId = R.id.dest_33
    }
}
