/*
 * Declares a CardProvider argument through NavType.ParcelableType, the same as
 * NavGraph55Argument1. nullable keeps the builder's default of false, and there is no default
 * value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import eu.dralania.sharryaccess.domain.entity.CardProvider

internal object NavGraph56Argument1 : Function1<NavArgumentBuilder, Unit> {

    override operator fun invoke(argument: NavArgumentBuilder) {
        configureArgument(argument)
    }

    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.ParcelableType(CardProvider::class.java)
    }
}
