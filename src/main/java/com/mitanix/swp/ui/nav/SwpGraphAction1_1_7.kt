/*
 * Configures a navigation action whose target comes from the generated navEvent resource id.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

public object SwpGraphAction1_1_7 {
    public fun NavActionBuilder.actionToNavEvent() {
        destinationId = R.id.navEvent
    }
}
