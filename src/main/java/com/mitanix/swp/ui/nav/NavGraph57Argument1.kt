/*
 * Configures a navigation argument of type CardProvider through NavType.ParcelableType. It changes
 * neither nullability, which stays false by default, nor the default value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import eu.dralania.sharryaccess.domain.entity.CardProvider

internal object NavGraph57Argument1 : Function1<NavArgumentBuilder, Unit> {

    override operator fun invoke(argument: NavArgumentBuilder) {
        configureArgument(argument)
    }

    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.ParcelableType(CardProvider::class.java)
    }
}
