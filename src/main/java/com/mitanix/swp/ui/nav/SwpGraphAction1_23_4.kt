/*
 * Sets up a navigation action: invoke applies configureAction to the given builder, which targets
 * destination id 10 and calls configurePopUp with popUpToRouteResId 8.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction1_23_4 : (NavActionBuilder) -> Unit {
  override fun invoke(action: NavActionBuilder) {
    action.configureAction()
  }

  fun NavActionBuilder.configureAction() {
    destinationId = 10

    configurePopUp(popUpToRouteResId = 8)
  }
}
