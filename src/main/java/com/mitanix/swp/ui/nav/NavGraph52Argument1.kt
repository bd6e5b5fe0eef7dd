/*
 * Declares a navigation argument that carries a ParkingReservation through
 * NavType.SerializableType and marks it nullable, so null may be passed. SerializableType is one
 * of the NavTypes that allow nullable values.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.component_access.domain.entity.ParkingReservation

internal object NavGraph52Argument1 : Function1<NavArgumentBuilder, Unit> {

    override operator fun invoke(argument: NavArgumentBuilder) {
        configureArgument(argument)
    }

    fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.SerializableType(ParkingReservation::class.java)
        argument.nullable = true
    }
}
