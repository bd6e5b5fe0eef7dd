/*
 * Sets up a navigation action: invoke applies configureAction to the given builder, which targets
 * destination id 13 and calls configurePopUp with popUpToRouteResId 12.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction1_17_2 : (NavActionBuilder) -> Unit {
  override fun invoke(action: NavActionBuilder) {
    action.configureAction()
  }

  fun NavActionBuilder.configureAction() {
    destinationId = 13

    configurePopUp(popUpToRouteResId = 12)
  }
}
