/*
 * Sets up a navigation argument: invoke applies configureArgument to the given builder, typing it
 * through NavType.ParcelableType for DashboardType so a DashboardType value can be passed, and
 * defaulting it to DashboardType.AMENITIES when none is passed.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType

internal object SwpGraphArgument1_2_1 : (NavArgumentBuilder) -> Unit {
  override fun invoke(argument: NavArgumentBuilder) {
    argument.configureArgument()
  }

  fun NavArgumentBuilder.configureArgument() {
    type = NavType.ParcelableType(DashboardType::class.java)
    defaultValue = DashboardType.AMENITIES
  }
}
