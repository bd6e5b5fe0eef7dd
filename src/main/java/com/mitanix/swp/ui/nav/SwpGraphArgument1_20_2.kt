/*
 * Sets up a navigation argument: invoke applies configureArgument to the given builder, making it
 * a Boolean whose value is true when none is passed.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SwpGraphArgument1_20_2 : (NavArgumentBuilder) -> Unit {
  override fun invoke(argument: NavArgumentBuilder) {
    argument.configureArgument()
  }

  fun NavArgumentBuilder.configureArgument() {
    type = NavType.BoolType
    defaultValue = true
  }
}
