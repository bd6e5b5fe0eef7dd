/*
 * Types a navigation argument as a CardProvider carried through NavType.ParcelableType. nullable
 * is left at the builder's default of false, and no default value is set.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import eu.dralania.sharryaccess.domain.entity.CardProvider

internal object NavGraph55Argument1 : Function1<NavArgumentBuilder, Unit> {

    override operator fun invoke(argument: NavArgumentBuilder) {
        configureArgument(argument)
    }

    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.ParcelableType(CardProvider::class.java)
    }
}
