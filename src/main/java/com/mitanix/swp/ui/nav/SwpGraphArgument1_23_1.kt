/*
 * Sets up a navigation argument: invoke applies configureArgument to the given builder, typing it
 * as a String and marking it nullable, with no default set.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SwpGraphArgument1_23_1 : (NavArgumentBuilder) -> Unit {
  override fun invoke(argument: NavArgumentBuilder) {
    argument.configureArgument()
  }

  fun NavArgumentBuilder.configureArgument() {
    type = NavType.StringType
    nullable = true
  }
}
