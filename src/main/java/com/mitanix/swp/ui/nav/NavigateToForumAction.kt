/*
 * Points a navigation action at the navForum destination, then passes 31 to appendForumArgs to add
 * the forum arguments.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object NavigateToForumAction {
    fun NavActionBuilder.navigateToForum() {
        destinationId = R.id.navForum
        appendForumArgs(31)
    }
}
