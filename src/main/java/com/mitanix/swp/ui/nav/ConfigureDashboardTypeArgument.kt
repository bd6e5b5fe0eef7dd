/*
 * Configures a navigation argument to carry a DashboardType as a Parcelable, falling back to ABOUT
 * when the caller supplies nothing.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType

/**
 * Configures custom object argument with a default value.
 */
object ConfigureDashboardTypeArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            // Construction fails unless DashboardType implements Parcelable.
            type = NavType.ParcelableType(DashboardType::class.java)
            defaultValue = DashboardType.ABOUT
        }
    }
}
