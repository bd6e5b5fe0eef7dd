/*
 * Sets up a navigation argument: invoke applies configureArgument to the given builder, making it
 * a Boolean whose value is false when none is passed.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SwpGraphArgument1_20_1 : (NavArgumentBuilder) -> Unit {
  override fun invoke(argument: NavArgumentBuilder) {
    argument.configureArgument()
  }

  fun NavArgumentBuilder.configureArgument() {
    defaultValue = false
    type = NavType.BoolType
  }
}
