/*
 * Sets up a navigation action: invoke applies configureAction to the given builder, which targets
 * navDashboard and then calls configurePopUp with no arguments.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction1_18_1 : (NavActionBuilder) -> Unit {
  override fun invoke(action: NavActionBuilder) {
    action.configureAction()
  }

  fun NavActionBuilder.configureAction() {
    destinationId = com.mitanix.swp.R.id.navDashboard

    configurePopUp()
  }
}
