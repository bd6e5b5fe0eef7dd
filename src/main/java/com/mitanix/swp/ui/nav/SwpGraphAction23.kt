/*
 * Applied to a NavActionBuilder, this object sets the destination id to 37, the same target as
 * SwpGraphAction27.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraphAction23 : (NavActionBuilder) -> Unit {
	override fun invoke(action: NavActionBuilder) = configureAction(action)

	private fun configureAction(action: NavActionBuilder) {
		action.destinationId = 37
	}
}
