/*
 * Sets up a navigation action: invoke applies configureAction to the given builder, targeting
 * destination id 5 and calling configurePopUp with popUpToRouteResId 6.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction1_20_4 : (NavActionBuilder) -> Unit {
  override fun invoke(action: NavActionBuilder) {
    action.configureAction()
  }

  fun NavActionBuilder.configureAction() {
    destinationId = 5

    configurePopUp(popUpToRouteResId = 6)
  }
}
