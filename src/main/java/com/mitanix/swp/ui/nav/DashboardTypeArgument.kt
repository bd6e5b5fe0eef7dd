/*
 * Types a navigation argument as a Parcelable DashboardType, with no default or nullability set,
 * so a value must be supplied.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType

internal object DashboardTypeArgument {
    fun NavArgumentBuilder.configureDashboardTypeArgument() {
        type = NavType.ParcelableType<DashboardType>(DashboardType::class.java)
    }
}
