/*
 * Sets up a navigation action: invoke applies configureAction to the given builder, which targets
 * navDashboard and calls configurePopUp with popUpToRouteResId 12.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction1_17_1 : (NavActionBuilder) -> Unit {
  override fun invoke(action: NavActionBuilder) {
    action.configureAction()
  }

  fun NavActionBuilder.configureAction() {
    destinationId = com.mitanix.swp.R.id.navDashboard

    configurePopUp(popUpToRouteResId = 12)
  }
}
