/*
 * Types a navigation argument as a Serializable LicensePlate that may be null, so the destination
 * can be reached without passing a plate.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.component_access.domain.entity.LicensePlate

internal object LicensePlateArgument {
    fun NavArgumentBuilder.configureLicensePlateArgument() {
        type = NavType.SerializableType<LicensePlate>(LicensePlate::class.java)
        nullable = true
    }
}
