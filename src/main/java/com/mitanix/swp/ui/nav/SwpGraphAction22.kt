/*
 * Applied to a NavActionBuilder, this object sets the destination id to 40, the same target as
 * SwpGraphAction29.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraphAction22 : (NavActionBuilder) -> Unit {
	override fun invoke(action: NavActionBuilder) = configureAction(action)

	private fun configureAction(action: NavActionBuilder) {
		action.destinationId = 40
	}
}
