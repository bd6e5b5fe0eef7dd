/*
 * Applied to a NavActionBuilder, this object sets the action's destination id to 39 and changes
 * nothing else.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraphAction20 : (NavActionBuilder) -> Unit {
	override fun invoke(action: NavActionBuilder) = configureAction(action)

	private fun configureAction(action: NavActionBuilder) {
		action.destinationId = 39
	}
}
