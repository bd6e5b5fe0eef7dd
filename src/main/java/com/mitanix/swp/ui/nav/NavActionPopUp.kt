package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

/**
 * Pops the back stack up to [popUpToRouteResId], that destination included, when the action is
 * taken.
 */
fun NavActionBuilder.configurePopUp(popUpToRouteResId: Int = R.id.navDashboard) {
    navOptions {
        popUpTo(popUpToRouteResId) { PopUpToInclusiveConfig(true).configureInclusive(this) }
    }
}

/**
 * The same pop-up for an action builder given as an argument.
 */
fun navigateWithPopUp(action: NavActionBuilder, popUpToRouteResId: Int = R.id.navDashboard) {
    action.configurePopUp(popUpToRouteResId)
}

/**
 * Gives the forum item id to the forum destination as the action's default argument.
 */
fun NavActionBuilder.appendForumArgs(forumItemId: Int) {
    defaultArguments["forumItemId"] = forumItemId
}

/**
 * The options of an action that leaves the dashboard: the same pop-up with its defaults.
 */
fun NavActionBuilder.configureActionOptions() = configurePopUp()
