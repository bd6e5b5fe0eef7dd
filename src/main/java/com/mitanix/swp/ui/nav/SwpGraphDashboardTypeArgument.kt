/*
 * Declares a navigation argument that holds a DashboardType and uses MAINBOARD when the caller
 * supplies no value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType

object SwpGraphDashboardTypeArgument : (NavArgumentBuilder) -> Unit {
	override fun invoke(argument: NavArgumentBuilder) = configureArgument(argument)

	private fun configureArgument(argument: NavArgumentBuilder) {
		// NavType.ParcelableType throws unless DashboardType is Parcelable or Serializable.
		argument.type = NavType.ParcelableType(DashboardType::class.java)
		argument.defaultValue = DashboardType.MAINBOARD
	}
}
