/*
 * Applied to a NavActionBuilder, this object sets the destination id to 5, then runs
 * configureActionOptions on that same builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraphAction2 : (NavActionBuilder) -> Unit {
	override fun invoke(action: NavActionBuilder) = configureAction(action)

	private fun configureAction(action: NavActionBuilder) {
		action.destinationId = 5
		action.configureActionOptions()
	}
}
