/*
 * Sets up a navigation action: invoke applies configureAction to the given builder, targeting
 * destination id 10 and calling configurePopUp with no arguments.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction1_22_3 : (NavActionBuilder) -> Unit {
  override fun invoke(action: NavActionBuilder) {
    action.configureAction()
  }

  fun NavActionBuilder.configureAction() {
    destinationId = 10

    configurePopUp()
  }
}
