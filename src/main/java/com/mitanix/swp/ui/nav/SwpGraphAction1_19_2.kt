/*
 * Sets up a navigation action: invoke applies configureAction to the given builder, which targets
 * destination id 12 and calls configurePopUp with no arguments.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction1_19_2 : (NavActionBuilder) -> Unit {
  override fun invoke(action: NavActionBuilder) {
    action.configureAction()
  }

  fun NavActionBuilder.configureAction() {
    destinationId = 12

    configurePopUp()
  }
}
