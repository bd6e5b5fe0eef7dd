/*
 * Configures a navigation action that targets the navForum resource id, then calls popUpTo with
 * 33.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

public object SwpGraphAction1_11_3 {
    public fun NavActionBuilder.actionToNavForum() {
        destinationId = R.id.navForum

        popUpTo(33)
    }
}
