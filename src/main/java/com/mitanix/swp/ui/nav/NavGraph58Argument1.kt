/*
 * Sets a navigation argument's type to NavType.ParcelableType for CardProvider, as in
 * NavGraph55Argument1 to NavGraph57Argument1. It is non-nullable by default and has no default
 * value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import eu.dralania.sharryaccess.domain.entity.CardProvider

internal object NavGraph58Argument1 : Function1<NavArgumentBuilder, Unit> {

    override operator fun invoke(argument: NavArgumentBuilder) {
        configureArgument(argument)
    }

    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.ParcelableType(CardProvider::class.java)
    }
}
