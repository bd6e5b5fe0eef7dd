/*
 * Declares a navigation argument that carries a DashboardType through a ParcelableType built from
 * its Java class, and uses DashboardType.ABOUT as the default when none is passed; invoke forwards
 * to configureArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType
import kotlin.jvm.functions.Function1

internal object SwpGraphLambda3_1 : Function1<NavArgumentBuilder, Unit> {
    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.ParcelableType(DashboardType::class.java)
        argument.defaultValue = DashboardType.ABOUT
    }

    override fun invoke(argument: NavArgumentBuilder) = configureArgument(argument)
}
