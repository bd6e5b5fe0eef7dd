/*
 * Types a navigation argument as DashboardType through NavType.ParcelableType and gives it
 * DashboardType.NEIGHBOURHOOD as its default value, so a navigation that leaves this argument out
 * receives that value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType

internal object NavGraph5Argument1 : Function1<NavArgumentBuilder, Unit> {

    override operator fun invoke(argument: NavArgumentBuilder) {
        configureArgument(argument)
    }

    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.ParcelableType(DashboardType::class.java)
        argument.defaultValue = DashboardType.NEIGHBOURHOOD
    }
}
